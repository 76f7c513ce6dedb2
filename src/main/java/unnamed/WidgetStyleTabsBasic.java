package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * This is a reduced tab set. The first tab matches the full variant, and the font tab has fewer
 * items.
 */
public class WidgetStyleTabsBasic implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {
        PageHost item0 = PageHost.createItem(context, 0,
                new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new BubbleColorPage(pageContext).getView());
                container.addView(new WidgetSizePage(pageContext).getView());
                container.addView(new WidgetShapePage(pageContext).getView());
                container.addView(new ImageBgPage(pageContext).getView());
            }
        });
        PageHost item1 = PageHost.createTitledItem(context, 1, "字体",
                new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                        container.addView(new FontPage(pageContext).getView());
                        container.addView(new FontSizePage(pageContext).getView());
                        container.addView(new FontColorPage(pageContext).getView());
                    }
                });
        // This is named item3 but is the third element of the returned array.
        PageHost item3 = PageHost.createItem(context, 19,
                new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                        container.addView(new ProgressColorItem(pageContext).getView());
                    }
                });
        // Only three tabs are returned.
        return new PageHost[]{item0, item1, item3};
    }
}
