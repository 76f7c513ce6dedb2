package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetPreviewFactory2 implements WidgetViewFactory {

    /**
     * Builds the preview for the widget obtained from this factory, shrunk to 90% on both axes.
     */
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.createAppWidgetForView(this);
        View child = PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.buildWidgetRemoteView(appWidget, true);
        child.setScaleY(0.9f);
        child.setScaleX(0.9f);
        return child;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.buildWidgetRemoteViewDefault(appWidget);
    }
}
