/*
 * Builds six settings pages for a widget. Each page is a WidgetPage with a numeric id, created by
 * create or, for the two titled pages, createWithTitle. Each also gets an anonymous Populator that
 * fills a given container with item views. Every getItems call returns a fresh array and fresh
 * populators, and item views are made only when populate runs.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class ExtendedPageProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // Entries keep this listed order rather than id order, so the page with id 14 sits between
        // ids 2 and 3.
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Each item inflates its own view from the shared pageContext, and addView
                        // order becomes the child order in the container.
                        container.addView(new BubbleColorPage(pageContext).inflateLayout());
                        container.addView(new ColorPickPage(pageContext).inflateLayout());
                        container.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Holds the same first three items as the font page in
                        // SettingsPageProvider, plus FontTypeItem and FontSizeSeekItem at the end.
                        container.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        container.addView(new FontColorPicker(pageContext).inflateLayout());
                        container.addView(new ColorInputFragment(pageContext).inflateLayout());
                        container.addView(new FontTypeItem(pageContext).inflateLayout());
                        container.addView(new FontSizeSeekItem(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 2, "背景", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BackgroundPickerItem(pageContext).inflateLayout());
                        container.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 14, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // A one-item page; id 14 appears only in this provider.
                        container.addView(new HitokotoTypePage(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 3, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // The page with id 3 appears only here and is not in SettingsPageProvider.
                        container.addView(new TextGravityPage(pageContext).inflateLayout());
                        container.addView(new GravityChooser(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Identical to the id-15 page in SettingsPageProvider.
                        container.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                }),
        };
    }


}
