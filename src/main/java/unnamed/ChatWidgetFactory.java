/*
 * Produces widget views for a chat-style widget. The no-argument createView builds a sample
 * AppWidget with fixed chat text, a custom bubble color and black text, renders it and shrinks it.
 * The overload renders a supplied widget through the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ChatWidgetFactory implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        widget.getWidgetFeature().setChatContent("\u751F\u547D\u592A\u77ED\u6682\uFF0C\u4E0D\u8981\u53BB\u505A\u4E00\u4E9B\u6839\u672C\u6CA1\u6709\u4EBA\u60F3\u8981\u7684\u4E1C\u897F\u3002");
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        widgetStyle.setBubbleColor("#8200bcd4");
        widgetStyle.setFontColor("#000000");
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        // Scales the preview to 90% on both axes around the view's pivot, which defaults to its
        // center.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
