/*
 * Builds the two settings pages of a widget editor. Page 0 holds the bubble colour, colour pick,
 * colour code and alignment items, and a titled page 1 holds the text style, text setting, font
 * colour, colour input, font type and font size items. Each page gets a Populator that builds its
 * items and appends each item's inflated layout to the container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class FullTabFactory implements WidgetItemsProvider{
    @Override
    public WidgetPage[] getItems(Context context, AppWidget widget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Every item on the page is built from the same PageContext that populate
                        // receives. Items are appended one after another, so this listing order is
                        // the order they appear in the container.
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
                        container.addView(new TextSettingClickListener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                        container.addView(new FontTypeItem(pageContext).inflateLayout());
                        container.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),
        };
    }
}
