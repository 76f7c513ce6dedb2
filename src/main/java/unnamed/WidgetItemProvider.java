/*
 * Supplies the two configuration pages for this widget type: a titled image page holding the image
 * picker, scale and alignment panels, and an untitled page holding only the app picker item.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetItemProvider implements WidgetItemsProvider {
    @Override
    public WidgetPage[] getItems(Context context, AppWidget appWidget) {
        return new WidgetPage[]{
                WidgetPage.createWithTitle(context, 2, "图片", new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext host) {
                        // The panels are added in this order, which is the order they take in the
                        // parent.
                        parent.addView(new ImagePickItem(host).inflateLayout());
                        parent.addView(new ImageScalePage(host).inflateLayout());
                        parent.addView(new AlignPanel(host).inflateLayout());
                    }
                }),
                WidgetPage.create(context, 16, new WidgetPage.Populator() {
                    @Override
                    public void populate(ViewGroup parent, WidgetPage.PageContext host) {
                        parent.addView(new AppPickerItem(host).inflateView("设置点击图片跳转的APP"));
                    }
                })};
    }

}
