/*
 * Builds the three style tabs of the widget editor: a bubble and color tab, a titled font tab, and
 * a tab for choosing the apps launched from the time and date areas. Each WidgetPage gets an
 * integer id and a populator that appends its rows in order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class StyleTabsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        return new WidgetPage[]{WidgetPage.create(context, 0, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                viewGroup.addView(new BubbleColorPage(pageContext).inflateLayout());
                viewGroup.addView(new ColorPickPage(pageContext).inflateLayout());
                viewGroup.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                viewGroup.addView(new AlignPanel(pageContext).inflateLayout());
            }
        }), WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                viewGroup.addView(new StyleDialogOpener(pageContext).inflateLayout());
                viewGroup.addView(new FontColorPicker(pageContext).inflateLayout());
                viewGroup.addView(new ColorInputFragment(pageContext).inflateLayout());
            }
        }), WidgetPage.create(context, 16, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                // These rows use inflateView with a prompt label instead of inflateLayout. The
                // labels ask for the app to open when the time or date area is tapped.
                viewGroup.addView(new TimeAppPickerSection(pageContext).inflateView("选取点击时间区域跳转的APP"));
                viewGroup.addView(new AppPickItem(pageContext).inflateView("选取点击日期区域跳转的APP"));
            }
        })};
    }
}
