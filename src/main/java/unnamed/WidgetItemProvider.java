package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * Supplies this widget's configuration tabs: an image page and an app-picker page, each filled by
 * its Populator when the page is built.
 */
public class WidgetItemProvider implements TabProvider {
    @Override
    public PageHost[] getItems(Context context, AppWidget appWidget) {
        return new PageHost[]{
                PageHost.createPage(context, 2, "图片", new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup parent, PageHost.PageContext host) {
                        // Items are added to the parent in this order: image picker, scale, then
                        // alignment.
                        parent.addView(new ImagePickItem(host).createView());
                        parent.addView(new ImageScalePage(host).createView());
                        parent.addView(new AlignPanel(host).createView());
                    }
                }),
                PageHost.createSimplePage(context, 16, new PageHost.Populator() {
                    @Override
                    public void populate(ViewGroup parent, PageHost.PageContext host) {
                        parent.addView(new AppPickerItem(host).createViewWithTitle("设置点击图片跳转的APP"));
                    }
                })};
    }

}
