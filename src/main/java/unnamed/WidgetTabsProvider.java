/*
 * Builds the fixed set of five tabbed pages for the widget design screen. Each page is created
 * with a number, an optional title and a lambda that receives the page's container group and page
 * context and fills the group with panels. The panels appear in the order they are added, and each
 * one receives the same page context, which its helpers cast to reach the page.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetTabsProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {

        // The numbers passed are 0, 1, 2, 7 and 15. From the fourth page on, they no longer match
        // the array positions (3 and 4), so the two must not be confused.
        return new WidgetPage[]{
                WidgetPage.create(context,
                        0, (ViewGroup group, WidgetPage.PageContext host) -> {
                    // Panels built with inflateView also set their title chip text, while those
                    // built with inflateLayout keep the chip text from their layout.
                    group.addView(new BubbleColorPage(host).inflateView("快速选取小部件颜色"));
                    group.addView(new ColorPickPage(host).inflateView("从颜色库中选取小部件颜色"));
                    group.addView(new ColorCodeDialogItem(host).inflateLayout());
                }),

                WidgetPage.createWithTitle(context,
                        1, "字体", (ViewGroup group, WidgetPage.PageContext host) -> {
                    group.addView(new StyleDialogOpener(host).inflateLayout());
                    group.addView(new FontColorPicker(host).inflateLayout());
                    group.addView(new ColorInputFragment(host).inflateLayout());
                }),

                WidgetPage.createWithTitle(context,
                        2, "背景", (ViewGroup group, WidgetPage.PageContext host) -> {
                    group.addView(new BackgroundPickerItem(host).inflateLayout());
                    group.addView(new AlignPanel(host).inflateLayout());
                }),

                WidgetPage.create(context,
                        7, (ViewGroup group, WidgetPage.PageContext host) -> {

                    group.addView(new RssSettingItem(host).inflateLayout());
                    // The only panel on this page that gets chip text, so it sits second in the
                    // list, between the first two RSS settings rows.
                    group.addView(new LayoutPage(host).inflateView("RSS小部件标题"));
                    group.addView(new RssRateSelector(host).inflateLayout());
                    group.addView(new RssImagePage(host).inflateLayout());
                    group.addView(new RssTitleToggleItem(host).inflateLayout());
                    group.addView(new RssCachePage(host).inflateLayout());
                }),


                WidgetPage.create(context,
                        15, (ViewGroup group, WidgetPage.PageContext host) -> {
                    group.addView(new WidgetTypeLabelPage(host).inflateLayout());
                }),
        };
    }


}
