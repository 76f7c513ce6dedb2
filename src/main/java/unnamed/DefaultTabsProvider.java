/*
 * Builds the full list of widget configuration pages. There are four pages with ids 0, 1, 8 and
 * 16. Ids 1 and 8 get titles through createWithTitle, and the other two are built with create and
 * no title. Each page's Populator builds its row items with that page's PageContext and adds their
 * inflated views to the page container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

@SuppressWarnings("Convert2Lambda")
public class DefaultTabsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // LiteTabsProvider reuses ids 0 and 1 with identical rows, so changes to these first two
        // pages usually need to be mirrored there.
        return new WidgetPage[]{
                WidgetPage.create(context, 0,
                        new WidgetPage.Populator() {
                            @Override
                            public void populate(ViewGroup parent, WidgetPage.PageContext context) {
                                // Rows appear top to bottom in the order addView is called, so
                                // swapping these lines reorders the page.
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
                                // These six text rows match LiteTabsProvider's second page row for
                                // row.
                                parent.addView(new StyleDialogOpener(context).inflateLayout());
                                parent.addView(new TextSettingClickListener(context).inflateLayout());
                                parent.addView(new FontColorPicker(context).inflateLayout());
                                parent.addView(new ColorInputFragment(context).inflateLayout());
                                parent.addView(new FontTypeItem(context).inflateLayout());
                                parent.addView(new FontSizeSeekItem(context).inflateLayout());
                            }
                        }),
                WidgetPage.createWithTitle(context, 8, "头像",
                        new WidgetPage.Populator() {
                            @Override
                            public void populate(ViewGroup parent, WidgetPage.PageContext context) {
                                // Avatar page: the background picker row comes first, followed by
                                // the image padding and picture-or-text rows.
                                parent.addView(new BackgroundPickerFragment(context).inflateLayout());
                                parent.addView(new ImgPaddingConfigItem(context).inflateLayout());
                                parent.addView(new ImgShowPage(context).inflateLayout());
                            }
                        }),
                WidgetPage.create(context, 16,
                        new WidgetPage.Populator() {
                            @Override
                            public void populate(ViewGroup parent, WidgetPage.PageContext context) {
                                // The only row on this page is built with inflateView and a label
                                // string instead of inflateLayout.
                                parent.addView(new AppPickerItem(context)
                                        .inflateView("点击头像跳转APP"));
                            }
                        }),
        };
    }
}
