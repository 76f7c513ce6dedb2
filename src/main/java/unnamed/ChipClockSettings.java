/*
 * Builds the ordered list of settings pages for one widget type. getItems returns six WidgetPage
 * objects, each made from the calling context, an integer id, an optional title and a Populator.
 * When a Populator is called with a root ViewGroup and a PageContext, it appends the inflated view
 * of each of its items to that root in call order, so that order is the order on screen. All items
 * of one page share the same PageContext.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class ChipClockSettings implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {

        // The array order sets the page order. The integer passed to each factory does not follow
        // that order (0, 1, 8, 3, 22, 16), so nothing here ties it to a page's position.
        return new WidgetPage[]{
                WidgetPage.create(context,0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new BubbleColorPage(pageContext).inflateLayout());
                        rootView.addView(new ColorPickPage(pageContext ) .inflateLayout());
                        rootView.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context,1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        rootView.addView(new FontColorPicker(pageContext).inflateLayout());
                        rootView.addView(new ColorInputFragment(pageContext).inflateLayout());
                        rootView.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context,8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new BackgroundPickerFragment(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context,3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new DirectionToggleItem(pageContext).inflateLayout());
                        rootView.addView(new GravityPage(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context,22, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                       rootView.addView(new ClockFormatItem(pageContext).inflateLayout());
                       rootView.addView(new ClockFormatPage(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context,16, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        // Unlike every other item here, this one is built with inflateView and a
                        // prompt string instead of inflateLayout.
                        rootView.addView(new AppPickItem(pageContext).inflateView("选取点击小部件跳转的APP"));
                    }
                }),
        };
    }
}
