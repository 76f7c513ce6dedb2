/*
 * Supplies the editor pages for one widget kind as a fixed six-element array. Each page gets an
 * anonymous Populator whose populate method appends the inflated view of each config item to the
 * anchor group. Each item is built from the PageContext handed to populate, not the outer Context.
 * getItems never reads its AppWidget argument, so every widget gets the same page set.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Builds the six editor pages. Array slots fix the tab order; the number passed to create is a
 * separate value and need not match the slot (slot 2 passes 8).
 */
public class PrimaryTabFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        WidgetPage[] pageItems = new WidgetPage[6];
        // Slot 0 holds bubble colour, colour pick, colour code and alignment items. addView
        // appends, so call order is child order inside the anchor.
        pageItems[0] = WidgetPage.create(context, 0, new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new BubbleColorPage(context).inflateLayout());
                anchor.addView(new ColorPickPage(context).inflateLayout());
                anchor.addView(new ColorCodeDialogItem(context).inflateLayout());
                anchor.addView(new AlignPanel(context).inflateLayout());
            }
        });
        // Only createWithTitle takes a title string; create is used where no title is passed.
        pageItems[1] = WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new StyleDialogOpener(context).inflateLayout());
                anchor.addView(new FontColorPicker(context).inflateLayout());
                anchor.addView(new ColorInputFragment(context).inflateLayout());
                anchor.addView(new FontSizeSeekItem(context).inflateLayout());
            }
        });
        // Slot 2 holds only two items: the background picker and the image padding setting.
        pageItems[2] = WidgetPage.createWithTitle(context, 8, "头像", new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new BackgroundPickerFragment(context).inflateLayout());
                anchor.addView(new ImgPaddingConfigItem(context).inflateLayout());
            }
        });
        // Slot 3 pairs the direction toggle with the gravity page.
        pageItems[3] = WidgetPage.createWithTitle(context, 3, "排版", new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new DirectionToggleItem(context).inflateLayout());
                anchor.addView(new GravityPage(context).inflateLayout());
            }
        });
        // Slots 4 and 5 use create, so they carry the numbers 22 and 16 with no title string.
        pageItems[4] = WidgetPage.create(context, 22, new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                anchor.addView(new ClockFormatItem(context).inflateLayout());
                anchor.addView(new ClockFormatPage(context).inflateLayout());
            }
        });
        pageItems[5] = WidgetPage.create(context, 16, new WidgetPage.Populator() {

            @Override
            public void populate(ViewGroup anchor, WidgetPage.PageContext context) {
                // This page's single item is inflated through inflateView with a label string
                // rather than through inflateLayout.
                anchor.addView(new AppPickItem(context).inflateView("选取点击跳转的APP"));
            }
        });
        return pageItems;
    }
}
