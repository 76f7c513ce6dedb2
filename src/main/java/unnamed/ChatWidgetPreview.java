/*
 * Builds preview views for a chat-style widget: the no-argument createView makes a widget through
 * PayResultActivity.Helpers, fills sample chat text and city, renders it and shrinks it to 90% on
 * both axes. The overload renders a given widget with the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class ChatWidgetPreview implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent("海上月是天上月");
        feature.setCity("北京");
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        view.setScaleY(0.9F);
        view.setScaleX(0.9F);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }

}
