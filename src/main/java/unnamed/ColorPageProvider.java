/*
 * Builds the five configuration pages used for color-focused widgets. Each page comes from
 * WidgetPage.create or createWithTitle with a numeric id and a Populator. The Populator adds that
 * page's item views, each built from the PageContext passed in. The pages are returned in a fixed
 * order, base, font, background, notification and widget type, which is not sorted by their ids.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class ColorPageProvider implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(final Context context, final AppWidget appWidget) {
        // Page 0 has no title and holds the three background-color items.
        final WidgetPage basePage = WidgetPage.create(context, 0,
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        // The titles tell the quick picker apart from the color-library picker.
                        // The code entry item below keeps inflateLayout.
                        group.addView(new BubbleColorPage(pageContext).
                                inflateView("快速选取背景颜色"));
                        group.addView(new ColorPickPage(pageContext).
                                inflateView("从颜色库中选取背景颜色"));
                        group.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                });

        // The font page is titled and offers the style dialog, a font color picker and a color
        // code input.
        final WidgetPage fontPage = WidgetPage.createWithTitle(context, 1, "字体",
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        group.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        group.addView(new FontColorPicker(pageContext).inflateLayout());
                        group.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                });

        // The titled background page holds the background picker and the alignment panel.
        final WidgetPage bgPage = WidgetPage.createWithTitle(context, 2, "背景",
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        group.addView(new BackgroundPickerItem(pageContext).inflateLayout());
                        group.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                });

        // Page 17 groups a clear-and-help item with two notification-icon color pickers.
        final WidgetPage notifyPage = WidgetPage.create(context, 17,
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        group.addView(new ClearAndHelpItem(pageContext).inflateLayout());
                        // These two pickers follow the quick and library pairing of page 0, with
                        // labels naming the notification icon.
                        group.addView(new NotificationIconColorItem(pageContext).
                                inflateView("快速选取通知图标节点颜色"));
                        group.addView(new NotificationColorPicker(pageContext).
                                inflateView("从颜色库中选取通知图标节点颜色"));
                    }
                });

        // Page 15 holds only the widget type label.
        final WidgetPage baseConfig = WidgetPage.create(context, 15,
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        group.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                });

        // The array order, not the ids, sets the order the caller receives: 0, 1, 2, 17, 15.
        return new WidgetPage[] {basePage, fontPage, bgPage, notifyPage, baseConfig};
    }
}
