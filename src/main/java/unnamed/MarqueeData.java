/*
 * Builds preview views of a widget. The no-argument createView makes a sample widget, sets quote
 * text, a semi-transparent bubble colour and black font, renders it and shrinks it to 90%. The
 * overload renders a given widget with the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

/**
 * @Description: 生成小部件的预览视图
 */

public class MarqueeData implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        //设置预览内容
        widget.getWidgetFeature().setChatContent("不受教育的人，因为不识字，上人的当。受教育的人，因为识了字，上印刷品的当。");
        //设置一些配置
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        widgetStyle.setBubbleColor("#82ffc107");
        widgetStyle.setFontColor("#000000");
        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        //稍微缩小一点儿
        remoteView.setScaleY(0.9f);
        // View scale changes only drawing, not measured layout size, so the preview keeps its full
        // layout footprint.
        remoteView.setScaleX(0.9f);
        return remoteView;
    }


    /**
     * 单独预览
     */
    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }


}
