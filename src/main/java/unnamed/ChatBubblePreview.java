/*
 * Builds preview views of the chat bubble widget. The no-argument path makes a sample widget with
 * fixed text, colors and avatar, then shrinks it; the widget path renders a given widget with the
 * default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

/**
 * 对话框预览组件
 */
public class ChatBubblePreview implements WidgetViewFactory {
    @Override
    public View createView() {

        // Sample widget tied to this factory; its feature and style are changed below without
        // calling update.
        AppWidget appWidget=PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature=appWidget.getWidgetFeature();
        feature.setChatContent("唧唧复唧唧");
        WidgetStyle widgetStyle=appWidget.getWidgetStyle();
        widgetStyle.setBubbleColor("#e57373");
        widgetStyle.setFontColor("#FFFFFF");
        // true is passed to the builder here, and the avatar image is set on the built view only
        // afterwards.
        View view=PayResultActivity.Helpers.buildWidgetRemoteView(appWidget,true);
        PayResultActivity.Helpers.setCircularImage(view,R.id.cv_chip_text_icon,R.drawable.bubble_default_avatar);
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);

        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
