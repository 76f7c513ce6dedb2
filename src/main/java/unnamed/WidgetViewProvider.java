/*
 * Builds a preview view for a widget type. It creates a widget, gives its style a fixed red-tinted
 * bubble and a white font, builds the view, sets a circular chat image and shrinks the result. The
 * overload builds the default view for a given widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class WidgetViewProvider implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        appWidget.getWidgetFeature();
        WidgetStyle style = appWidget.getWidgetStyle();
        style.setBubbleColor("#e57373");
        style.setFontColor("#FFFFFF");
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        PayResultActivity.Helpers.setCircularImage(view, R.id.widget_chat_iv, R.drawable.img_dai_kuan);
        // Scales the preview to 90% on both axes. For example, a 200-pixel-wide view draws at 180
        // pixels.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }

}
