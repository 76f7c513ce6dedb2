/*
 * Builds the two design tabs of the widget editor. Each is a WidgetPage created with an integer id
 * and a populator that adds its config rows in order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class DesignTabsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Rows are added top to bottom in the order listed: avatar picker, padding slider, then
        // alignment panel. Reordering these lines reorders the tab.
        return new WidgetPage[]{WidgetPage.create(context, 2, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                viewGroup.addView(new AvatarImagePickItem(pageContext).inflateLayout());
                viewGroup.addView(new PaddingSeekBarSection(pageContext).inflateLayout());
                viewGroup.addView(new AlignPanel(pageContext).inflateLayout());
            }
        }), WidgetPage.create(context, 1, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                viewGroup.addView(new WidgetSettingPage(pageContext).inflateLayout());
                viewGroup.addView(new FontSizeItem(pageContext).inflateLayout());
            }
        })};
    }
}
