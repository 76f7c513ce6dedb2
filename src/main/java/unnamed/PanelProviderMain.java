package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Builds the settings pages for this widget kind. The appWidget argument is not read, so every
 * widget gets the same pages.
 */
public class PanelProviderMain implements WidgetItemsProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {
        // Pages appear in array order. The numbers passed to createPage are kept as given and do
        // not run in sequence.
        return new PageHost[]{PageHost.createPage(context, 0, new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                // Views are appended as children in call order, so reordering these lines reorders
                // the rows on the page.
                container.addView(new BubbleColorPage(pageContext).createView());
                container.addView(new ColorPickPage(pageContext).createView());
                container.addView(new ColorCodeDialogItem(pageContext).createView());
                container.addView(new AlignPanel(pageContext).createView());
            }
        }), PageHost.createTitledPage(context, 1, "字体", new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new StyleDialogOpener(pageContext).createView());
                container.addView(new FontColorPicker(pageContext).createView());
                container.addView(new ColorInputFragment(pageContext).createView());
            }
        }), PageHost.createPage(context, 19, new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new ProgressColorItem(pageContext).createView());
            }
        }), PageHost.createPage(context, 6, new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new DatePickerItem(pageContext).createView());
                container.addView(new TextSettingClickListener(pageContext).createView());
            }
        }), PageHost.createPage(context, 15, new PageHost.Populator() {
            @Override
            public void populate(ViewGroup container, PageHost.PageContext pageContext) {
                container.addView(new WidgetTypeLabelPage(pageContext).createView());
            }
        })};
    }
}
