package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class TodoTabProvider implements WidgetItemsProvider {

    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {

        // Page 0 is created without a title, unlike pages 1 and 2.
        WidgetPage bubbleTab = WidgetPage.create(context, 0, new WidgetPage.Populator() {
            @Override
            public void populate(ViewGroup items, WidgetPage.PageContext pageContext) {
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
        WidgetPage todoTab = WidgetPage.create(context, 24, new WidgetPage.Populator() {
            @SuppressWarnings("ResultOfMethodCallIgnored")
            @Override
            public void populate(ViewGroup items, WidgetPage.PageContext pageContext) {
                // The title text is passed to inflateView, so this item shows that heading above
                // the sort item.
                items.addView(new DefaultSettingPage(pageContext).inflateView("Todo小部件标题"));
                items.addView(new ToDoSortItem(pageContext).inflateLayout());
            }
        });

        return new WidgetPage[]{bubbleTab, fontTab, backgroundTab, todoTab};

    }
}
