/*
 * Builds the four configuration pages for widgets that take the default layout. Each page is a
 * WidgetPage made with an id and a Populator that adds item views built from the PageContext.
 * Compared with the color provider, page 0 here keeps the alignment panel and uses unlabeled
 * inflateLayout items. The background and notification pages are replaced by a location page and a
 * weather page.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class DefaultPageProvider implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Page 0 holds the background-color items together with the alignment panel, all inflated
        // without labels.
        final WidgetPage basePage = WidgetPage.create(context, 0,
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        group.addView(new BubbleColorPage(pageContext).inflateLayout());
                        group.addView(new ColorPickPage(pageContext).inflateLayout());
                        group.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                        group.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                });

        // This font page is built the same way as the color provider's font page.
        final WidgetPage fontPage = WidgetPage.createWithTitle(context, 1, "字体",
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        group.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        group.addView(new FontColorPicker(pageContext).inflateLayout());
                        group.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                });

        // Page 5 holds only the weather text item.
        final WidgetPage locationPage = WidgetPage.create(context, 5,
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        group.addView(new WeatherTextPage(pageContext).inflateLayout());
                    }
                });

        // Page 16 holds one picker for the app opened when the weather area is tapped.
        final WidgetPage weatherPage = WidgetPage.create(context, 16,
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup group, WidgetPage.PageContext pageContext) {
                        // inflateView is used here instead of inflateLayout, so this picker carries a
                        // label.
                        group.addView(new WeatherSwitchPage(pageContext).inflateView("选取点击天气区域跳转的APP"));
                    }
                });

        // The pages are returned in creation order: 0, 1, 5, 16.
        return new WidgetPage[] {basePage, fontPage, locationPage, weatherPage};
    }
}
