/*
 * Builds preview views of a widget. The no-argument createView creates a widget for this factory,
 * sets fixed bubble and font colors, a font type and sample chat texts, renders it and scales it
 * to 90%. The overload that takes an AppWidget renders that widget with the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class WidgetFeaturePreview implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature dialogItem = appWidget.getWidgetFeature();
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();
        // These setters change only this preview widget; no update call is made here, unlike the
        // config pages.
        widgetStyle.setBubbleColor("#73FFFFFF");
        widgetStyle.setFontColor("#455a64");
        widgetStyle.setFontType(1);
        dialogItem.setChatContent("我做得最正确的一件事就是买了会话微件会员");
        dialogItem.setHitokotoAnother("干脆面");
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
