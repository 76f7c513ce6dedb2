/*
 * Builds a sample weather widget for the picker screen: a fresh widget gets a fixed city, a teal
 * bubble and white text, is drawn, gets a bundled circular image in its chat icon slot, and is
 * shown at 90 percent size. The overload that takes an existing widget draws it with the default
 * builder unchanged.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class WeatherWidgetPreview implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCity("北京");
        WidgetStyle style = widget.getWidgetStyle();
        style.setBubbleColor("#009688");
        style.setFontColor("#FFFFFF");
        View views = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        // The circular image is set after the view is built, so it replaces whatever the builder
        // put at R.id.widget_chat_iv.
        PayResultActivity.Helpers.setCircularImage(views, R.id.widget_chat_iv, R.drawable.images_s);
        // Scaling is applied to the finished view, so the widget's own layout is drawn at full
        // size first.
        views.setScaleY(0.9f);
        views.setScaleX(0.9f);
        return views;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
