/*
 * Produces widget preview views. Without an argument it creates an AppWidget for this factory,
 * builds its view passing true, and scales it to 90 percent; with an argument it builds the
 * default view directly.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class UnsetWidgetPreview implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        View child = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        child.setScaleY(0.9f);
        child.setScaleX(0.9f);
        return child;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
