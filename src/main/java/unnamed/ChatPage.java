/*
 * Supplies the chat widget's view in two forms. One is a scaled-down preview built from a fresh
 * widget filled with a fixed sample message, fixed bubble and font colors and a round icon. The
 * other is a full-size view built from a stored widget with default settings.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ChatPage implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent("木兰生小鸡");

        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#8264b5f6");
        style.setFontColor("#FFFFFF");

        View rv = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        PayResultActivity.Helpers.setCircularImage(rv, R.id.cv_chip_text_icon, R.drawable.pikachu);

        // Shrinks the preview to 90 percent in both directions.
        rv.setScaleY(0.9f);
        rv.setScaleX(0.9f);
        return rv;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
