package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * A single page, given the number 1, holding side text, font size and alignment items in that
 * order.
 */
public class PlainItemsProvider implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget widget) {
        return new PageHost[]{
                PageHost.create(context, 1, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext ctx) {
                        container.addView(new SideTextSection(ctx).getView());
                        container.addView(new FontSizeSettingPage(ctx).getView());
                        container.addView(new AlignPanel(ctx).getView());
                    }
                })
        };
    }
}
