package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Same first three pages as SettingsPageProvider, plus font type and font size items on the font
 * page. The pages built with 14, 3 and 15 follow. 15 is also used by SettingsPageProvider.
 */
public class ExtendedPageProvider implements TabProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        return new WidgetPage[]{
                WidgetPage.createPage(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BubbleColorPage(pageContext).getView());
                        container.addView(new ColorPickPage(pageContext).getView());
                        container.addView(new ColorCodeDialogItem(pageContext).getView());
                    }
                }),
                WidgetPage.createTitledPage(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new StyleDialogOpener(pageContext).getView());
                        container.addView(new FontColorPicker(pageContext).getView());
                        container.addView(new ColorInputFragment(pageContext).getView());
                        container.addView(new FontTypeItem(pageContext).getView());
                        container.addView(new FontSizeSeekItem(pageContext).getView());
                    }
                }),
                WidgetPage.createTitledPage(context, 2, "背景", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BackgroundPickerItem(pageContext).getView());
                        container.addView(new AlignPanel(pageContext).getView());
                    }
                }),
                WidgetPage.createPage(context, 14, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new HitokotoTypePage(pageContext).getView());
                    }
                }),
                WidgetPage.createPage(context, 3, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        // Both views share one page, so they sit together in the same container.
                        container.addView(new TextGravityPage(pageContext).getView());
                        container.addView(new GravityChooser(pageContext).getView());
                    }
                }),
                WidgetPage.createPage(context, 15, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new WidgetTypeLabelPage(pageContext).getView());
                    }
                }),
        };
    }


}
