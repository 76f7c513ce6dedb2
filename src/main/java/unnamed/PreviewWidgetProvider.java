/*
 * Supplies a count widget view in two ways. createView() fills a fresh AppWidget with sample style
 * and feature values and builds a custom-style view at 90% scale. createView(AppWidget) builds the
 * given widget with the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class PreviewWidgetProvider implements WidgetViewFactory {

    @Override
    public View createView() {
        //返回一个AppWidget
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        //获取Style方案
        WidgetFeature widgetFeature = appWidget.getWidgetFeature();
        // All sample values are set on these objects before buildWidgetRemoteView is called with
        // the same appWidget.
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();
        //背景颜色（透明度，alpha*255）
        widgetStyle.setBubbleColor("#80ffffff");
        //显示文字的颜色
        widgetStyle.setFontColor("#455a64");
        //设置显示的文字
        widgetFeature.setCountFormatText("今日喝水次数");
        //设置字体的方向
        widgetStyle.setDirection(1);
        //喝水次数
        widgetFeature.setCountNum(5);
        //创建一个自定义样式的View
        View widgetView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        widgetView.setScaleY(0.9f);
        widgetView.setScaleX(0.9f);
        return widgetView;
    }

    /**
     * No sample values or scaling are applied here, so the stored widget is shown as it is.
     */
    @Override
    public View createView(AppWidget appWidget) {
        //创建一个默认样式的View
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
