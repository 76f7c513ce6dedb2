package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Tabs for this widget in array order. Only the first page adds AlignPanel, and the font page has
 * no seek item.
 */
public class UsageStatsSettings implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {
        return new PageHost[]{
                PageHost.createPage(context, 0, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new BubbleColorPage(pageContext).inflateLayout());
                        rootView.addView(new WidgetSizePage(pageContext).inflateLayout());
                        rootView.addView(new WidgetShapePage(pageContext).inflateLayout());
                        rootView.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),

                PageHost.createTitledPage(context, 1, "字体", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new FontPage(pageContext).inflateLayout());
                        rootView.addView(new FontSizePage(pageContext).inflateLayout());
                        rootView.addView(new FontColorPage(pageContext).inflateLayout());
                    }
                }),

                PageHost.createPage(context, 10, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new AppListPage(pageContext).inflateLayout());
                        rootView.addView(new AppListShowTypeOption(pageContext).inflateLayout());
                        rootView.addView(new IconPackPage(pageContext).inflateLayout());
                    }
                }),

                PageHost.createPage(context, 15, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, PageHost.PageContext pageContext) {
                        rootView.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                }),

        };
    }
}
