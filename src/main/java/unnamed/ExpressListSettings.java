/*
 * Returns five WidgetPage entries with ids 0, 1, 2, 9 and 15. Each entry carries a Populator that
 * adds inflated setting items to the container in call order, with the page's PageContext. Only
 * pages 1 and 2 get a title through createWithTitle. Apart from the font page, which ends with a
 * PlainItem in place of a font size bar, and page 9, the pages hold the same items as
 * ConstellationSettings.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Settings pages of the express list: colour, font with the list title, background, the express
 * order (module 9) and the widget label.
 */
public class ExpressListSettings implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Items appear in addView order: bubble colour, then colour pick, then
                        // colour-code entry.
                        container.addView(new BubbleColorPage(pageContext).inflateLayout());
                        container.addView(new ColorPickPage(pageContext).inflateLayout());
                        container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                        // PlainItem is built through inflateView with its label string, unlike the
                        // other items on this page, which use inflateLayout.
                        container.addView(new PlainItem(pageContext).inflateView("快递小部件标题"));
                    }
                }),
                WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Background picker first, then the alignment panel below it.
                        container.addView(new BackgroundPickerItem(pageContext).inflateLayout());
                        container.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 9, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // This untitled page holds only the express sort row handler.
                        container.addView(new ExpressSortRowHandler(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // The last untitled page holds only the widget label item.
                        container.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                })
        };
    }
}
