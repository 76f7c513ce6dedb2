package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Builds the fixed, ordered pages of settings views for a widget card. Each page is created with
 * its numeric id.
 */
public class WidgetCardFactory implements WidgetItemsProvider {
    @Override
    public PageHost[] getItems(final Context context, final AppWidget widget) {
        return new PageHost[]{
                PageHost.createPage(context, 0, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup view, PageHost.PageContext pageContext) {
                        view.addView(new BubbleColorPage(pageContext).createView());
                        view.addView(new ColorPickPage(pageContext).createView());
                        view.addView(new ColorCodeDialogItem(pageContext).createView());
                    }
                }),
                PageHost.createPageWithTitle(context, 1, "字体", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup view, PageHost.PageContext pageContext) {
                        // Font style, font color and a color input, in this order.
                        view.addView(new StyleDialogOpener(pageContext).createView());
                        view.addView(new FontColorPicker(pageContext).createView());
                        view.addView(new ColorInputFragment(pageContext).createView());
                    }
                }),
                PageHost.createPage(context, 13, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup view, PageHost.PageContext pageContext) {
                        // The counter title setting uses the label "设置计数器标题" and is followed by
                        // the initial counter value item.
                        view.addView(new TextSettingClickListener(pageContext).createView("设置计数器标题"));
                        view.addView(new CounterInitItem(pageContext).createView());
                    }
                }),
                PageHost.createPage(context, 15, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup view, PageHost.PageContext pageContext) {
                        // The last page holds only the widget type label.
                        view.addView(new WidgetTypeLabelPage(pageContext).createView());
                    }
                })
        };
    }
}
