/*
 * Builds a reduced page list that holds only the first two pages of DefaultTabsProvider, with the
 * same ids 0 and 1. The first page has the bubble colour and alignment rows and the second, titled
 * "字体", has the text rows. Each Populator builds its items with the page's PageContext and adds
 * their inflated views to the page container in call order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

@SuppressWarnings("Convert2Lambda")
public class LiteTabsProvider implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0,
                        new WidgetPage.Populator() {
                            @Override
                            public void populate(ViewGroup parent, WidgetPage.PageContext context) {
                                // These four rows and their order match DefaultTabsProvider's
                                // first page; on screen the rows appear in addView order.
                                parent.addView(new BubbleColorPage(context).inflateLayout());
                                parent.addView(new ColorPickPage(context).inflateLayout());
                                parent.addView(new ColorCodeDialogItem(context)
                                        .inflateLayout());

                                parent.addView(new AlignPanel(context)
                                        .inflateLayout());
                            }
                        }),
                WidgetPage.createWithTitle(context, 1, "字体",
                        new WidgetPage.Populator() {
                            @Override
                            public void populate(ViewGroup parent, WidgetPage.PageContext context) {
                                // The same six text-setting rows, in the same order as in
                                // DefaultTabsProvider.
                                parent.addView(new StyleDialogOpener(context).inflateLayout());
                                parent.addView(new TextSettingClickListener(context).inflateLayout());
                                parent.addView(new FontColorPicker(context).inflateLayout());
                                parent.addView(new ColorInputFragment(context).inflateLayout());
                                parent.addView(new FontTypeItem(context).inflateLayout());
                                parent.addView(new FontSizeSeekItem(context).inflateLayout());
                            }
                        }),
        };
    }

}
