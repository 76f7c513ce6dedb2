/*
 * Builds widget previews: createView renders a sample widget with a white bubble scaled to 90%,
 * and the overload renders a given widget through the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class PlainBubbleWidgetFactory implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        widget.getWidgetStyle().setBubbleColor("#FFFFFF");
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
