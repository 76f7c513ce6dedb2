/*
 * Builds the two configuration pages for a desktop widget, each made by WidgetPage.create with a
 * Populator that inflates its panels into the page's parent view. The first page stacks the bubble
 * color, color pick, color code and alignment panels in that order. The second holds only the
 * random range item.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

// 桌面小组件配置页面工厂类
public class AppWidgetPageFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        return new WidgetPage[]{
            WidgetPage.create(context, 0, new WidgetPage.Populator() {
                @Override
                public void populate(ViewGroup parent, WidgetPage.PageContext ctx) {
                    parent.addView(new BubbleColorPage(ctx).inflateLayout());
                    parent.addView(new ColorPickPage(ctx).inflateLayout());
                    parent.addView(new ColorCodeDialogItem(ctx).inflateLayout());
                    parent.addView(new AlignPanel(ctx).inflateLayout());
                }
            }),
            WidgetPage.create(context, 20, new WidgetPage.Populator() {
                @Override
                public void populate(ViewGroup parent, WidgetPage.PageContext ctx) {
                    parent.addView((new RandomRangeItem(ctx)).inflateLayout());
                }
            })
        };
    }
}
