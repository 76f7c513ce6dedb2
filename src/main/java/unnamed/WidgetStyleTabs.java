/*
 * Builds the six style-setting tab pages for a widget. Each page is made by WidgetPage.create or
 * createWithTitle from the context, a number and a Populator. When populate runs, it appends newly
 * built setting items to the container, and every item shares the given PageContext. The returned
 * array holds the pages in the order item0 to item5.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetStyleTabs implements WidgetItemsProvider {
    /**
     * Each call builds new WidgetPage objects. The setting items themselves are built inside each
     * populate callback, once for every call of it.
     */
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // The second argument to create and createWithTitle is passed as given. These values
        // do not follow the array order.
        WidgetPage item0 = WidgetPage.create(context, 0,
                new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // Children are appended in call order, so moving an addView line changes that
                // item's position among the container's children.
                container.addView(new BubbleColorPage(pageContext).inflateLayout());
                container.addView(new ColorPickPage(pageContext).inflateLayout());
                container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                container.addView(new AlignPanel(pageContext).inflateLayout());
            }
        });
        // Titled tabs pass their heading text. Untitled tabs created with create pass none.
        WidgetPage item1 = WidgetPage.createWithTitle(context, 1, "字体",
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // This titled page holds five items. The basic variant reuses only the
                        // first three of them.
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                        container.addView(new FontTypeItem(pageContext).inflateLayout());
                        container.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                });
        WidgetPage item2 = WidgetPage.createWithTitle(context, 8, "头像",
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Both items receive the same pageContext, so they share whatever state it
                        // carries.
                        container.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
                        container.addView(new ImgPaddingConfigItem(pageContext).inflateLayout());
                    }
                });
        WidgetPage item3 = WidgetPage.createWithTitle(context, 3, "排版",
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Each item must be built with this page's pageContext and inflated before
                        // it is added.
                        container.addView(new DirectionToggleItem(pageContext).inflateLayout());
                        container.addView(new GravityPage(pageContext).inflateLayout());
                    }
                });
        WidgetPage item4 = WidgetPage.create(context, 5,
                new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // A single item fills this untitled page.
                container.addView(new WeatherTextPage(pageContext).inflateLayout());
            }
        });
        WidgetPage item5 = WidgetPage.create(context, 16,
                new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // The result of inflateView is added directly, not through inflateLayout(). So
                // inflateView must return a View.
                container.addView(new WeatherSwitchPage(pageContext)
                        .inflateView("选取点击头像区域跳转的APP"));
            }
        });
        // Callers get a fresh array on every call, so changing it does not affect later calls.
        return new WidgetPage[]{item0, item1, item2, item3, item4, item5};
    }
}
