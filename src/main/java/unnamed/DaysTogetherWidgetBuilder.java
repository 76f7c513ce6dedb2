/*
 * Builds views for a days-counter widget. createView() makes a sample with a fixed target date, a
 * day-count format text, a fixed bubble color and a two-hearts icon, scaled to 90%.
 * createView(AppWidget) renders a real widget through the default builder.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DaysTogetherWidgetBuilder implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = appWidget.getWidgetFeature();
        try {
            // SimpleDateFormat parses in the default time zone, so the target is local midnight of
            // that day in epoch milliseconds. If parsing fails, neither the target date nor the
            // format text is set.
            long dateTime = new SimpleDateFormat("yyyy/MM/dd").parse("2019/10/11").getTime();
            feature.setTimeTargetDate(dateTime);
            feature.setTimeFormatText("在一起已有%d天❤️");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WidgetStyle style = appWidget.getWidgetStyle();
        style.setBubbleColor("#f48fb1");
        // The true argument is used only on this sample path; createView(AppWidget) calls
        // buildWidgetRemoteViewDefault instead.
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        PayResultActivity.Helpers.setCircularImage(view, R.id.cv_chip_text_icon, R.drawable.icon_two_hearts);
        // Only the sample is shrunk, to 90% on both axes; the live view keeps full size.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }
    
    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
