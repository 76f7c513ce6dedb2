/*
 * Supplies five config pages for the main editor, each a WidgetPage whose Populator adds config
 * items to the page container. Only the font page gets a title, through createWithTitle; the rest
 * use create. Every item here is added with inflateLayout, so none gets a caption through
 * inflateView. The AppWidget argument is not read.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class PanelProviderMain implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Pages appear in array order. The numbers passed to create are kept as given and do
        // not run in sequence.
        return new WidgetPage[]{WidgetPage.create(context, 0, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // Page 0 holds the same color items as page 0 in PanelProviderColor, plus
                // AlignPanel, all without inflateView titles.
                container.addView(new BubbleColorPage(pageContext).inflateLayout());
                container.addView(new ColorPickPage(pageContext).inflateLayout());
                container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                container.addView(new AlignPanel(pageContext).inflateLayout());
            }
        }), WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // These three font items match the font page of PanelProviderColor.
                container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                container.addView(new FontColorPicker(pageContext).inflateLayout());
                container.addView(new ColorInputFragment(pageContext).inflateLayout());
            }
        }), WidgetPage.create(context, 19, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // Page 19 holds a single item.
                container.addView(new ProgressColorItem(pageContext).inflateLayout());
            }
        }), WidgetPage.create(context, 6, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                // Items are added in call order, so DatePickerItem sits above
                // TextSettingClickListener.
                container.addView(new DatePickerItem(pageContext).inflateLayout());
                container.addView(new TextSettingClickListener(pageContext).inflateLayout());
            }
        }), WidgetPage.create(context, 15, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                container.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
            }
        })};
    }
}
