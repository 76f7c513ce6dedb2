/*
 * Builds a three-page arrangement of the widget editor. Page 0 matches FullTabFactory's first
 * page. The titled page keeps only the style, font colour and colour input items, dropping font
 * type and size. The text setting item moves to a separate page, where it sits with a sort-order
 * toggle. As in the full arrangement, each Populator appends its items' inflated layouts in the
 * order they are listed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class LiteTabFactory implements WidgetItemsProvider{
    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BubbleColorPage(pageContext).inflateLayout());
                        container.addView(new ColorPickPage(pageContext).inflateLayout());
                        container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                        container.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 6, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // The text setting item comes before the sort toggle, so it shows above it
                        // in the container.
                        container.addView(new TextSettingClickListener(pageContext).inflateLayout());
                        container.addView(new SortOrderToggleItem(pageContext).inflateLayout());
                    }
                }),
        };
    }
}
