package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * A single page, given the number 1, holding side text, font size and bubble alpha items in that
 * order.
 */
public class PlainItemsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 1, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext ctx) {
                        container.addView(new SideTextSection(ctx).inflateLayout());
                        container.addView(new FontSizeSettingPage(ctx).inflateLayout());
                        container.addView(new AlignPanel(ctx).inflateLayout());
                    }
                })
        };
    }
}
