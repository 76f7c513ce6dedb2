/*
 * Supplies preview views. The no-argument createView makes a widget for this factory, sets fixed
 * bubble and font colors, renders it and scales it to 90%, while the AppWidget overload uses the
 * default renderer.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class WidgetStyleBubblePreview implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();
        widgetStyle.setBubbleColor("#f44336");
        widgetStyle.setFontColor("#ffffff");
        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        remoteView.setScaleY(0.9f);
        remoteView.setScaleX(0.9f);
        return remoteView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
