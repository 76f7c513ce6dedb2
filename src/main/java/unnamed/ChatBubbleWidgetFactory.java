/*
 * Builds a preview view of a chat-bubble widget. createView() takes a fresh widget record from the
 * shared Helpers and sets a semi-transparent bubble colour, white text, a short chat message and
 * direction 1. It then renders the record, puts a circular default avatar into iv_bg and scales
 * the view to 90%. createView(AppWidget) renders a given widget with the default builder.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ChatBubbleWidgetFactory implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature widgetFeature = appWidget.getWidgetFeature();
        WidgetStyle widgetStyle = appWidget.getWidgetStyle();

        // The eight-digit colour is ARGB, so the leading 82 gives the bubble partial transparency.
        widgetStyle.setBubbleColor("#82795548");
        widgetStyle.setFontColor("#FFFFFF");
        widgetFeature.setChatContent("一袋猫粮");
        widgetStyle.setDirection(1);

        View rootView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        PayResultActivity.Helpers.setCircularImage(rootView, R.id.iv_bg, R.drawable.img_default_avatar);
        rootView.setScaleY(0.9f);
        rootView.setScaleX(0.9f);
        return rootView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
