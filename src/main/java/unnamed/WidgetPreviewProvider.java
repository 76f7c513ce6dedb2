/*
 * Produces a View of the clipboard widget with a RemoteViewsAdapter of ClipboardItemWidget rows
 * set on its clipboard list. createView() builds a configuration preview from a temporary widget,
 * fixed colors and three sample entries, scaled to 90%. createView(AppWidget) renders a real
 * widget with the clipboard items found for its feature. In both, each item is wrapped in a
 * ClipboardItemWidget and setupViews is called before the rows reach the adapter.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ClipboardItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WidgetPreviewProvider implements WidgetViewFactory {

    /**
     * 作为：配置页面的预览
     */
    @Override
    public View createView() {
        AppWidget tmpWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle widgetStyle = tmpWidget.getWidgetStyle();
        // The colors are set before anything is built from tmpWidget, so the layout built next and
        // each row built later with tmpWidget get the changed style.
        widgetStyle.setFontColor("#607d8b");
        widgetStyle.setBubbleColor("#FFFFFF");
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(tmpWidget, true);

        List<RemoteViews> previewItems = new ArrayList<>();
        // 数据
        List<ClipboardItem> clipboardItems = new ArrayList<>();

        ClipboardItem item1 = new ClipboardItem();
        // All three samples are stamped with the current time as their creation time.
        item1.setCreateTime(new Date().getTime());
        item1.setTitle("会话微件");
        clipboardItems.add(item1);
        
        ClipboardItem item2 = new ClipboardItem();
        item2.setCreateTime(new Date().getTime());
        item2.setTitle("手机号：176********");
        clipboardItems.add(item2);

        ClipboardItem item3 = new ClipboardItem();
        item3.setCreateTime(new Date().getTime());
        item3.setTitle("银行卡号：653**********");
        clipboardItems.add(item3);

        for (ClipboardItem clipboard : clipboardItems) {
            ClipboardItemWidget widget = new ClipboardItemWidget(App.appContext, tmpWidget);
            // Marks the row as sample data; the real-widget path below leaves this flag unset.
            widget.preview = true;
            widget.data = clipboard;
            widget.setupViews();
            previewItems.add(widget);
        }
        ((ListView) view.findViewById(R.id.clipboard_base_list)).setAdapter(new RemoteViewsAdapter(previewItems));
        // Scaling 0.9 on both axes shrinks the preview to 90% about its pivot, which defaults to
        // the view's center.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    /**
     * 作为：正式的Widget
     */
    @Override
    public View createView(AppWidget appWidget) {
        View view = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
        List<RemoteViews> list = new ArrayList<>();
        // Rows come from ClipboardRemoteViewsFactory.queryClipboardItems for this widget's
        // feature; an empty result gives the list no rows.
        List<ClipboardItem> clipboardItems = ClipboardRemoteViewsFactory.queryClipboardItems(appWidget.getWidgetFeature());
        for (ClipboardItem clipboardItem : clipboardItems) {
            ClipboardItemWidget preview = new ClipboardItemWidget(App.appContext, appWidget);
            preview.data = clipboardItem;
            preview.setupViews();
            list.add(preview);
        }
        ((ListView) view.findViewById(R.id.clipboard_base_list)).setAdapter(new RemoteViewsAdapter(list));

        return view;
    }
}
