/*
 * Builds a small sample widget for the picker screen: a fresh widget gets fixed bubble and font
 * colours and a formatted sample chat line, is drawn, and is then scaled to 90 percent. The
 * overload that takes an existing widget draws it with the default builder and applies no sample
 * values or scaling.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class OneWidgetPreview implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#32ff8a65");
        style.setFontColor("#FFFFFF");
        feature.setChatContent(String.format("已使用：%s", "8分钟"));
        View views = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        views.setScaleY(0.9f);
        views.setScaleX(0.9f);
        return views;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
