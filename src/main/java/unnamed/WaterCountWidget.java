/*
 * Supplies a water-count widget's views through WidgetViewFactory: a preview built from a fresh
 * default AppWidget via buildWidgetRemoteView with true, and a live view of a stored AppWidget via
 * buildWidgetRemoteViewDefault.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

/**
 * createView() sets fixed colours, the text "今日喝水次数" and a count of 5 before rendering;
 * createView(AppWidget) renders the given widget unchanged.
 */
public class WaterCountWidget implements WidgetViewFactory
{
    @Override
    public View createView()
    {
        // The feature and style are changed in place before the root view is built from this
        // appWidget.
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);

        WidgetFeature widgetFeature = appWidget.getWidgetFeature();
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();

        widgetStyle.setBubbleColor("#80ffffff");
        widgetStyle.setFontColor("#455a64");

        widgetFeature.setChatContent("今日喝水次数");
        widgetFeature.setCountNum(5);


        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteView(
                appWidget
                , true
        );

        // The preview is drawn at 90% in both axes around its pivot; the live view keeps full
        // size.
        remoteView.setScaleY(0.9f);
        remoteView.setScaleX(0.9f);

        return remoteView;
    }

    @Override
    public View createView(AppWidget appWidget)
    {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
