/*
 * Builds the full set of design tabs for a widget as an array of WidgetPage objects. Each page is
 * made with a numeric id, an optional title and a Populator. Each Populator, when called, builds
 * every item with that page's PageContext and adds the resulting views to the parent in call
 * order. The AppWidget argument is not read here.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetTabsFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context ctx, AppWidget w) {
        // Page ids are 0, 1, 8, 3 and 16 in array order, so a page's id is not its index in this
        // array.
        return new WidgetPage[]{
                WidgetPage.create(ctx, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        // Every item on this page is built from the same pageCtx, so all four
                        // share one page context.
                        parent.addView(new BubbleColorPage(pageCtx).inflateLayout());
                        parent.addView(new ColorPickPage(pageCtx).inflateLayout());
                        parent.addView(new ColorCodeDialogItem(pageCtx).inflateLayout());
                        parent.addView(new AlignPanel(pageCtx).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(ctx, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        parent.addView(new StyleDialogOpener(pageCtx).inflateLayout());
                        parent.addView(new TextSettingClickListener(pageCtx).inflateLayout());
                        parent.addView(new FontColorPicker(pageCtx).inflateLayout());
                        parent.addView(new ColorInputFragment(pageCtx).inflateLayout());
                        parent.addView(new FontTypeItem(pageCtx).inflateLayout());
                        parent.addView(new FontSizeSeekItem(pageCtx).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(ctx, 8, "头像", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        parent.addView(new BackgroundPickerFragment(pageCtx).inflateLayout());
                        parent.addView(new ImgPaddingConfigItem(pageCtx).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(ctx, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        parent.addView(new DirectionToggleItem(pageCtx).inflateLayout());
                        parent.addView(new GravityPage(pageCtx).inflateLayout());
                    }
                }),
                WidgetPage.create(ctx, 16, new WidgetPage.Populator() {
                    // The last page holds a single item, whose label text is supplied directly in
                    // the call.
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext pageCtx) {
                        // The item is added as it is rather than through inflateLayout().
                        // inflateView's result goes straight to addView, so it must be a View.
                        parent.addView(new AppPickerItem(pageCtx).inflateView("点击头像跳转APP"));
                    }
                })
        };
    }
}
