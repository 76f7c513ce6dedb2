/*
 * Builds views for a chat-style widget. The overload taking an AppWidget renders that widget with
 * the default builder. The no-argument overload makes a sample widget with placeholder chat text
 * and colors and returns a shrunken preview.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ChatPreviewProvider implements WidgetViewFactory {
    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }

    @Override
    public View createView() {
        // Text and colors go on the sample widget before buildWidgetRemoteView; the avatar is
        // applied afterwards, on the built view.
        AppWidget dummyWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = dummyWidget.getWidgetFeature();
        feature.setChatContent("唧唧复唧唧");
        WidgetStyle style = dummyWidget.getWidgetStyle();
        style.setBubbleColor("#e57373");
        style.setFontColor("#FFFFFF");
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(dummyWidget, true);
        PayResultActivity.Helpers.setCircularImage(view, R.id.widget_chat_iv, R.drawable.img_default_avatar);
        // A scale of 0.9 on both axes shrinks the preview by a tenth.
        view.setScaleX(0.9F);
        view.setScaleY(0.9F);
        return view;
    }
}
