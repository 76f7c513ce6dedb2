/*
 * Produces widget views in two ways. The no-argument createView builds a sample widget with fixed
 * bubble and font colours, chat text and nick. It renders that widget, places the app icon and its
 * background into the circular image of the first two children, and scales the result to 90
 * percent. createView(widget) renders a given widget with the default builder.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class PreviewBubbleFactory implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle ws = widget.getWidgetStyle();
        ws.setBubbleColor("#ba68c8");
        ws.setFontColor("#FFFFFF");
        feature.setChatContent("你图我啥？");
        feature.setNick("干脆面");
        View preview = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        ViewGroup viewGroup = (ViewGroup) preview;
        // This assumes the rendered root is a ViewGroup with at least two children, each of which
        // holds a chat_s_image view.
        View avatar = viewGroup.getChildAt(0);
        PayResultActivity.Helpers.setCircularImage(avatar, R.id.chat_s_image, R.drawable.app_icon);
        View avatarBg = viewGroup.getChildAt(1);
        PayResultActivity.Helpers.setCircularImage(avatarBg, R.id.chat_s_image,
                R.drawable.app_icon_background);
        preview.setScaleY(0.9f);
        preview.setScaleX(0.9f);
        return preview;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
