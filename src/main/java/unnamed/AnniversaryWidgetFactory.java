/*
 * Builds a preview view of a day-counter widget. createView() gets a fresh widget record from the
 * shared Helpers, stores a target date and a "%d" day-count format text on its feature, and sets a
 * bubble colour. It then renders the record, puts a circular default avatar into the chat image
 * and shrinks the view to 90%. createView(AppWidget) renders a widget it is given with the default
 * builder and applies no presets.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AnniversaryWidgetFactory implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature widgetFeature = appWidget.getWidgetFeature();
        // If parsing throws, only the stack trace is printed and the format text is skipped too,
        // but the bubble colour and the rest of the preview are still applied.
        try {
            // SimpleDateFormat uses the device's default time zone, so the stored epoch
            // milliseconds are local midnight of that day.
            widgetFeature.setTimeTargetDate(new SimpleDateFormat("yyyy/MM/dd")
                    .parse("2019/10/11").getTime());
            widgetFeature.setTimeFormatText("在一起已有%d天\u2764\ufe0f");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        appWidget.getWidgetStyle().setBubbleColor("#ffcc80");

        View rootView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        PayResultActivity.Helpers.setCircularImage(rootView, R.id.widget_chat_iv, R.drawable.img_default_avatar);
        rootView.setScaleY(0.9f);
        rootView.setScaleX(0.9f);
        return rootView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
