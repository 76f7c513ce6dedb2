/*
 * Builds a reduced set of four design tabs as WidgetPage objects with ids 0, 1, 7 and 15; only
 * page 1 is built with createWithTitle. Each Populator builds its items with the page's
 * PageContext and adds their views to the parent in call order. Pages 0 and 1 use a subset of the
 * items on WidgetTabsFactory's matching pages. Pages 7 and 15 hold items that factory does not
 * use. The AppWidget argument is not read.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetTabsFactoryLite implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context ctx, AppWidget w) {
        return new WidgetPage[]{
                WidgetPage.create(ctx, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        parent.addView(new BubbleColorPage(pageCtx).inflateLayout());
                        parent.addView(new ColorCodeDialogItem(pageCtx).inflateLayout());
                        parent.addView(new AlignPanel(pageCtx).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(ctx, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        parent.addView(new StyleDialogOpener(pageCtx).inflateLayout());
                        parent.addView(new FontColorPicker(pageCtx).inflateLayout());
                        parent.addView(new ColorInputFragment(pageCtx).inflateLayout());
                    }
                }),
                WidgetPage.create(ctx, 7, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        parent.addView(new RssSettingItem(pageCtx).inflateLayout());
                        // Added without inflateLayout(). inflateView must return the View
                        // itself for addView to accept it.
                        parent.addView(new RssRateSelector(pageCtx)
                                .inflateView("自动更新频率(连续三击小部件刷新数据)"));
                        parent.addView(new RssImagePage(pageCtx).inflateLayout());
                        parent.addView(new RssCachePage(pageCtx).inflateLayout());
                    }
                }),
                WidgetPage.create(ctx, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        parent.addView(new WidgetTypeLabelPage(pageCtx).inflateLayout());
                    }
                })
        };
    }
}
