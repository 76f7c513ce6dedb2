/*
 * Supplies widget preview views. The no-argument createView builds a sample AppWidget, sets a
 * fixed chat text and a Doraemon font size of 22, renders it and scales it to 90%. The overload
 * renders a given AppWidget unchanged through buildWidgetRemoteViewDefault.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class DoraemonWidgetPreview implements WidgetViewFactory {

	@Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature widgetFeature = appWidget.getWidgetFeature();
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();
        widgetFeature.setChatContent("会话微件");
        widgetStyle.setDoraemonFontSize(22);
        View chatView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        // Scaling both axes to 0.9 shrinks how the preview is drawn; its laid-out size stays the
        // same.
        chatView.setScaleY(0.9f);
        chatView.setScaleX(0.9f);
        return chatView;
    }

	@Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
