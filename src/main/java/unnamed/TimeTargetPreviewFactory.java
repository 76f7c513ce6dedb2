/*
 * Builds time-target widget views. The preview fills a new widget with a fixed target date, sample
 * chat text and a white bubble, then shrinks it to 90%. The view for a real widget is built with
 * the default builder, with no changes.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class TimeTargetPreviewFactory implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = widget.getWidgetFeature();

        try {
            // The date string is parsed with the matching year/month/day pattern and stored as
            // milliseconds.
            feature.setTimeTargetDate(new SimpleDateFormat("yyyy/MM/dd").parse("2019/10/11").getTime());
            feature.setChatContent("👫我们在一起");

        } catch (ParseException e) {
            // If parsing fails, the chat text is not set and the feature keeps its earlier values.
            e.printStackTrace();
        }

        widget.getWidgetStyle().setBubbleColor("#FFFFFF");

        View view = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);

        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
