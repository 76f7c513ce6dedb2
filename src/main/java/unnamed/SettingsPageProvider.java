/*
 * Builds five settings pages for a widget in the same way as ExtendedPageProvider, each with a
 * numeric id, an optional title and a Populator that adds item views to the container when called.
 * Pages 0, 2 and 15 hold the same items as there. The font page stops after ColorInputFragment,
 * and a page with id 21 holding LunarDisplayPage appears instead of pages 14 and 3.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class SettingsPageProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Array order, not id, fixes the listing: ids run 0, 1, 2, 21, 15.
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BubbleColorPage(pageContext).inflateLayout());
                        container.addView(new ColorPickPage(pageContext).inflateLayout());
                        container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        // The font page ends here, with no font type or size items in this
                        // provider.
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BackgroundPickerItem(pageContext).inflateLayout());
                        container.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 21, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // The only item on page 21, a page that exists here and not in
                        // ExtendedPageProvider.
                        container.addView(new LunarDisplayPage(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                }),
        };
    }
}
