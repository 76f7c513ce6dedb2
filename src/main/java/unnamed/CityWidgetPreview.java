/*
 * Builds city widget preview views: the no-argument version renders a sample widget set to 北京 with
 * a white bubble and shrinks it to 90%, the other renders the given widget with default settings.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class CityWidgetPreview implements WidgetViewFactory {

    @Override
    public View createView() {
        final AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        appWidget.getWidgetFeature().setCity("北京");
        appWidget.getWidgetStyle().setBubbleColor("#FFFFFF");
        final View view = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }

}
