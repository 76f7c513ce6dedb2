/*
 * Supplies the pages of a widget's settings tabs. getItems builds three WidgetPage objects with
 * ids 0, 1 and 15; each carries a Populator that fills its container with panel views. Every panel
 * is built from the PageContext that the page passes in, and its inflated layout is added to the
 * container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class ToolTabsFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // The pages are returned in this fixed order, with ids 0, 1 and 15.
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {


                    @Override
                    public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                        // Each addView appends at the end, so the four panels become children in
                        // the order written here.
                        viewGroup.addView(new BubbleColorPage(pageContext).inflateLayout());
                        viewGroup.addView(new ColorPickPage(pageContext).inflateLayout());
                        viewGroup.addView(new ColorCodeDialogItem(pageContext).inflateLayout());
                        viewGroup.addView(new AlignPanel(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {


                    @Override
                    public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                        // This page holds three panels, added in the order listed.
                        viewGroup.addView(new StyleDialogOpener(pageContext).inflateLayout());
                        viewGroup.addView(new FontColorPicker(pageContext).inflateLayout());
                        viewGroup.addView(new ColorInputFragment(pageContext).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 15, new WidgetPage.Populator() {



                    @Override
                    public void populate(ViewGroup viewGroup, WidgetPage.PageContext pageContext) {
                        // The last page holds a single panel.
                        viewGroup.addView(new WidgetTypeLabelPage(pageContext).inflateLayout());
                    }
                })};
    }
}
