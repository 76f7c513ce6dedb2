package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Builds the four settings tabs. Within each tab, views appear in the order they are added.
 */
public class PageFactory implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {
        return new PageHost[]{
                PageHost.createPage(context, 0, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext holder) {
                        // Each populate call creates fresh item objects. All items in a tab share
                        // the same PageContext.
                        container.addView(new BubbleColorPage(holder).inflateLayout());
                        container.addView(new WidgetSizePage(holder).inflateLayout());
                        container.addView(new WidgetShapePage(holder).inflateLayout());
                    }
                }),
                PageHost.createTitledPage(context, 1, "字体", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext holder) {
                        container.addView(new FontPage(holder).inflateLayout());
                        container.addView(new FontSizePage(holder).inflateLayout());
                        container.addView(new FontColorPage(holder).inflateLayout());
                        container.addView(new FontTypeItem(holder).inflateLayout());
                        container.addView(new FontSizeSeekItem(holder).inflateLayout());
                    }
                }),
                PageHost.createTitledPage(context, 3, "排版", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext holder) {
                        container.addView(new DirectionToggleItem(holder).inflateLayout());
                        container.addView(new GravityPage(holder).inflateLayout());
                    }
                }),
                PageHost.createPage(context, 10, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup container, PageHost.PageContext holder) {
                        container.addView(new PackageChooserPage(holder).inflateLayout());
                        container.addView(new InsertRuleItem(holder).inflateLayout());
                        container.addView(new IconPackPage(holder).inflateLayout());
                    }
                })
        };
    }
}
