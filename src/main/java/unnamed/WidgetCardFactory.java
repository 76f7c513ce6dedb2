/*
 * Builds the settings pages for an app widget as four WidgetPage entries. Each page is made from a
 * number and a Populator, which adds its items' inflated views to the page's ViewGroup. Only the
 * second page gets a title, "字体". The widget argument is not passed to any page; the items get
 * their context from the PageContext handed to populate.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetCardFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(final Context context, final AppWidget widget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup view, WidgetPage.PageContext pageContext) {
                        // The order of these addView calls is the order of the items on the page.
                        view.addView(new BubbleColorPage(pageContext).inflateLayout());
                        view.addView(new ColorPickPage(pageContext).inflateLayout());
                        view.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup view, WidgetPage.PageContext pageContext) {
                        view.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        view.addView(new FontColorPicker(pageContext).inflateLayout());
                        view.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 13, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup view, WidgetPage.PageContext pageContext) {
                        // Unlike the other items, this one is inflated with inflateView and a
                        // prompt string instead of inflateLayout.
                        view.addView(new TextSettingClickListener(pageContext).inflateView("设置计数器标题"));
                        view.addView(new CounterInitItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup view, WidgetPage.PageContext pageContext) {
                        view.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                })
        };
    }
}
