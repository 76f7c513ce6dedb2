/*
 * Builds widget views for previews. The no-argument createView makes a sample widget, gives it a
 * city and fixed bubble and font colors, renders it with a circular icon and shrinks it to 90%.
 * The other variant renders a given widget with the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class PreviewProvider implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = appWidget.getWidgetFeature();
        feature.setCity("北京");
        WidgetStyle style = appWidget.getWidgetStyle();
        style.setBubbleColor("#80009688");
        style.setFontColor("#FFFFFF");
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        PayResultActivity.Helpers.setCircularImage(view, R.id.cv_chip_text_icon, R.drawable.img_bg_preview);
        // The same 0.9 factor on both axes keeps the aspect ratio.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
