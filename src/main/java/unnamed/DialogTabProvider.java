package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class DialogTabProvider implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {

        // Ids 0 and 23 use create without a title, while ids 1 and 2 pass their title string
        // explicitly.
        WidgetPage bubbleTab = WidgetPage.create(context, 0, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup items, WidgetPage.PageContext pageContext) {
                // addView appends, so the items end up as children in exactly this order.
                items.addView(new BubbleColorPage(pageContext).inflateLayout());
                items.addView(new ColorPickPage(pageContext).inflateLayout());
                items.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
            }
        });

        WidgetPage fontTab = WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup items, WidgetPage.PageContext pageContext) {
                items.addView(new StyleDialogOpener(pageContext).inflateLayout());
                items.addView(new FontColorPicker(pageContext).inflateLayout());
                items.addView(new ColorInputFragment(pageContext).inflateLayout());
            }
        });
        WidgetPage backgroundTab = WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup items, WidgetPage.PageContext pageContext) {
                items.addView(new BackgroundPickerItem(pageContext).inflateLayout());
                items.addView(new AlignPanel(pageContext).inflateLayout());
            }
        });

        // Page 23 starts with a section header whose text is passed to inflateView. The sync,
        // banner and sort items follow it.
        WidgetPage timerTab = WidgetPage.create(context, 23, new WidgetPage.Populator() {
            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public void populate(ViewGroup items, WidgetPage.PageContext pageContext) {
                items.addView(new SectionItem(pageContext).inflateView("打卡小部件标题"));
                items.addView(new CloudSyncPage(pageContext).inflateLayout());
                items.addView(new HeaderBannerItem(pageContext).inflateLayout());
                items.addView(new SortCheckPage(pageContext).inflateLayout());
            }
        });

        // Array order matches ids 0, 1, 2, 23.
        return new WidgetPage[]{bubbleTab, fontTab, backgroundTab, timerTab};
    }
}
