package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * The page set is fixed: appWidget is ignored, as in the main provider.
 */
public class PanelProviderColor implements WidgetItemsProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {
        return new PageHost[]{PageHost.createPage(context, 0, new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                // These two rows get their titles through withTitle. The color code row below is
                // built with plain createView.
                container.addView(new BubbleColorPage(pageContext).withTitle("快速选取背景颜色"));
                container.addView(new ColorPickPage(pageContext).withTitle("从颜色库中选取背景颜色"));
                container.addView(new ColorCodeDialogItem(pageContext).createView());
            }
        }), PageHost.createTitledPage(context, 1, "字体", new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new StyleDialogOpener(pageContext).createView());
                container.addView(new FontColorPicker(pageContext).createView());
                container.addView(new ColorInputFragment(pageContext).createView());
            }
        }), PageHost.createTitledPage(context, 2, "背景", new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new BackgroundPickerItem(pageContext).createView());
                container.addView(new AlignPanel(pageContext).createView());
            }
        }), PageHost.createPage(context, 26, new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                // This row gets its title the same way as the first two rows on the first page.
                container.addView(new MusicAppPicker(pageContext).withTitle("选取音乐APP"));
                container.addView(new ToggleGroupItem(pageContext).createView());
            }
        })};
    }
}
