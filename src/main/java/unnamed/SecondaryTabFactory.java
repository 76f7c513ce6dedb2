/*
 * Supplies a five-page editor set for another widget kind. Each slot's Populator appends inflated
 * config item views to the anchor when the page is built. Items receive the PageContext given to
 * populate. getItems ignores the AppWidget argument. Slot indexes fix tab order, while the numbers
 * passed to create or createWithTitle (0, 12, 2, 18, 15) are separate values.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class SecondaryTabFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        WidgetPage[] pageItems = new WidgetPage[5];
        // Same first three items as the primary factory's slot 0, but without the alignment panel.
        pageItems[0] = WidgetPage.create(context, 0, new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new BubbleColorPage(context).inflateLayout());
                anchor.addView(new ColorPickPage(context).inflateLayout());
                anchor.addView(new ColorCodeDialogItem(context).inflateLayout());
            }
        });
        // Slot 1 passes 12. Its first item uses inflateView with a label string, while the other
        // two use inflateLayout.
        pageItems[1] = WidgetPage.create(context, 12, new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new FontColorItem(context).inflateView("快速选取图标颜色"));
                anchor.addView(new ColorSettingPage(context).inflateLayout());
                anchor.addView(new ColorInputFragment(context).inflateLayout());
            }
        });
        // The alignment panel sits here after the background picker, rather than on the colour
        // page.
        pageItems[2] = WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new BackgroundPickerItem(context).inflateLayout());
                anchor.addView(new AlignPanel(context).inflateLayout());
            }
        });
        // The function page stacks five quick-start controls, one addView per item, in call order.
        pageItems[3] = WidgetPage.createWithTitle(context, 18, "功能", new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new QuickStartConfigItem(context).inflateLayout());
                anchor.addView(new QuickStartColumnListener(context).inflateLayout());
                anchor.addView(new QuickIconToggleItem(context).inflateLayout());
                anchor.addView(new PaddingSeekItem(context).inflateLayout());
                anchor.addView(new QuickIconSizeSetting(context).inflateLayout());
            }
        });
        // Slot 4 has no title and a single item, the widget type label page.
        pageItems[4] = WidgetPage.create(context, 15, new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new WidgetTypeLabelPage(context).inflateLayout());
            }
        });
        return pageItems;
    }
}
