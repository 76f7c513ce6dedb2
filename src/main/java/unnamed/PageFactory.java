/*
 * Supplies the widget's settings as an array of four WidgetPage objects. Each is built by
 * WidgetPage.create or createWithTitle from a context, a number and a Populator. Each Populator
 * builds its setting views from the shared PageContext and adds the result of inflateLayout to the
 * given container. The order of the addView calls sets the children's order.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class PageFactory implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        // The array order fixes the page order. The numbers 0, 1, 3 and 10 are passed as given and
        // are not consecutive.
        return new WidgetPage[]{
                WidgetPage.create(context, 0, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext holder) {
                        container.addView(new BubbleColorPage(holder).inflateLayout());
                        container.addView(new ColorPickPage(holder).inflateLayout());
                        container.addView(new ColorCodeDialogItem(holder).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 1, "字体", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext holder) {
                        container.addView(new StyleDialogOpener(holder).inflateLayout());
                        container.addView(new FontColorPicker(holder).inflateLayout());
                        container.addView(new ColorInputFragment(holder).inflateLayout());
                        container.addView(new FontTypeItem(holder).inflateLayout());
                        container.addView(new FontSizeSeekItem(holder).inflateLayout());
                    }
                }),
                WidgetPage.createWithTitle(context, 3, "排版", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext holder) {
                        container.addView(new DirectionToggleItem(holder).inflateLayout());
                        container.addView(new GravityPage(holder).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 10, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup container, WidgetPage.PageContext holder) {
                        container.addView(new PackageChooserPage(holder).inflateLayout());
                        container.addView(new InsertRuleItem(holder).inflateLayout());
                        container.addView(new IconPackPage(holder).inflateLayout());
                    }
                })
        };
    }
}
