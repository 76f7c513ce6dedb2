/*
 * Supplies the config pages for a color-focused editor: four WidgetPage objects, each with a
 * Populator that adds its items to the page container. Pages 1 and 2 get titles through
 * createWithTitle. Pages 0 and 26 use create with no title. The AppWidget argument is not read.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class PanelProviderColor implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Each populate call builds new item objects for the given pageContext, so no item
        // instance is shared between pages.
        return new WidgetPage[]{WidgetPage.create(context, 0, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // These two rows get their titles through inflateView. The color code row below is
                // built with plain inflateLayout.
                container.addView(new BubbleColorPage(pageContext).inflateView("快速选取背景颜色"));
                container.addView(new ColorPickPage(pageContext).inflateView("从颜色库中选取背景颜色"));
                container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
            }
        }), WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // The font page holds the same three items as the font page in PanelProviderMain,
                // so a change to one may be needed in both.
                container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                container.addView(new FontColorPicker(pageContext).inflateLayout());
                container.addView(new ColorInputFragment(pageContext).inflateLayout());
            }
        }), WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // Here alignment sits on the background page. In the main panel it is on the first
                // page.
                container.addView(new BackgroundPickerItem(pageContext).inflateLayout());
                container.addView(new AlignPanel(pageContext).inflateLayout());
            }
        }), WidgetPage.create(context, 26, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // Like the first two rows of page 0, the music app picker gets its title through
                // inflateView; the toggle group uses inflateLayout.
                container.addView(new MusicAppPicker(pageContext).inflateView("选取音乐APP"));
                container.addView(new ToggleGroupItem(pageContext).inflateLayout());
            }
        })};
    }
}
