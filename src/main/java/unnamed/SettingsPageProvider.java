package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * The first three pages match ExtendedPageProvider, except the font page here has no font type or
 * size items. The pages built with 21 and 15 come after them.
 */
public class SettingsPageProvider implements TabProvider {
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
                    }
                }),
                WidgetPage.createTitledPage(context, 2, "背景", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new BackgroundPickerItem(pageContext).getView());
                        container.addView(new AlignPanel(pageContext).getView());
                    }
                }),
                WidgetPage.createPage(context, 21, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext pageContext) {
                        container.addView(new LunarDisplayPage(pageContext).getView());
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
