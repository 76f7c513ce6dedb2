/*
 * Builds a preview of a widget with a white bubble, leaving the font color as created, scaled to
 * 90 percent on both axes. createView(AppWidget) renders a given widget with the default builder
 * and changes nothing.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class LightBubblePreviewProvider implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();
        widgetStyle.setBubbleColor("#FFFFFF");
        // The second argument is true here, the same as in the dark preview.
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
