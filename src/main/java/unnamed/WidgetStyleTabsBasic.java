/*
 * Builds a reduced set of three style tab pages. The first is the same as the full variant's first
 * page. The second is a titled page with three of the full variant's five text items, and the
 * third is an untitled page holding one ProgressColorItem. Each page is created through WidgetPage
 * from a context, a number and a Populator that appends items to the container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetStyleTabsBasic implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        WidgetPage item0 = WidgetPage.create(context, 0,
                new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                container.addView(new BubbleColorPage(pageContext).inflateLayout());
                container.addView(new ColorPickPage(pageContext).inflateLayout());
                container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                container.addView(new AlignPanel(pageContext).inflateLayout());
            }
        });
        WidgetPage item1 = WidgetPage.createWithTitle(context, 1, "字体",
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                });
        // Held in item3, yet returned as the array's third element, at index 2.
        WidgetPage item3 = WidgetPage.create(context, 19,
                new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new ProgressColorItem(pageContext).inflateLayout());
                    }
                });
        // The first two pages use the same numbers, title and leading items as WidgetStyleTabs.
        // Changing one provider leaves the other as it was.
        return new WidgetPage[]{item0, item1, item3};
    }
}
