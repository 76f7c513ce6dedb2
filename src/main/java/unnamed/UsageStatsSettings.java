/*
 * Supplies four settings pages for a widget, in display order. getItems builds each WidgetPage
 * from the context, an integer id, an optional title and a Populator. When a Populator runs, it
 * adds the inflated views of its items to the given root ViewGroup in call order, and all of them
 * share one PageContext. Only the font page has a title.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class UsageStatsSettings implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new BubbleColorPage(pageContext).inflateLayout());
                        rootView.addView(new ColorPickPage(pageContext).inflateLayout());
                        rootView.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                        // Unlike the first page in ChipClockSettings, this one ends with an
                        // AlignPanel.
                        rootView.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),

                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        rootView.addView(new FontColorPicker(pageContext).inflateLayout());
                        // This font page has no size item, unlike the one in ChipClockSettings.
                        rootView.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                }),

                WidgetPage.create(context, 10, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new ColumnNumConfigItem(pageContext).inflateLayout());
                        rootView.addView(new AppListShowTypeOption(pageContext).inflateLayout());
                        rootView.addView(new IconPackPage(pageContext).inflateLayout());
                    }
                }),

                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup rootView, WidgetPage.PageContext pageContext) {
                        rootView.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                }),

        };
    }
}
