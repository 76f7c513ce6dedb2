/*
 * Builds a preview of a widget with a black bubble and white text, scaled to 90 percent on both
 * axes. createView(AppWidget) renders a given widget with the default builder and applies no
 * colors or scaling.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class DarkBubblePreviewProvider implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();
        // The colors go on the style before the view is built, so the built view already has them.
        widgetStyle.setBubbleColor("#000000");
        widgetStyle.setFontColor("#ffffff");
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
