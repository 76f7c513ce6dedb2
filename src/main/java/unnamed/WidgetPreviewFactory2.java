package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class WidgetPreviewFactory2 implements WidgetPreviewFactory {

    /**
     * Builds the preview for the widget obtained from this factory, shrunk to 90% on both axes.
     */
    @Override
    public View createView2() {
        AppWidget appWidget = PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwww(this);
        View child = PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Www(appWidget, true);
        child.setScaleY(0.9f);
        child.setScaleX(0.9f);
        return child;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwww(appWidget);
    }
}
