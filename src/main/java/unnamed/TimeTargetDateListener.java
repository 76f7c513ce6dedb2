/*
 * Handles the date chosen for the countdown target. It sets the target to midnight of that day and
 * stores it, with the days remaining, on the design activity's widget feature. It then saves the
 * feature and refreshes the preview through the given page.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.Calendar;

public class TimeTargetDateListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerItem refresher;

    public TimeTargetDateListener(DatePickerItem refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Reads the picker's own fields and zeroes the hour, minute and second, so days are
        // counted from midnight.
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                0, 0, 0);
        // Calendar.set keeps the milliseconds from getInstance, so without this a time of
        // 00:00:00.345 would keep its 345 ms.
        c.set(Calendar.MILLISECOND, 0);
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setTimeTargetDate(c.getTime().getTime());
        feature.setTimeFormatText(feature.getTimeFormatText());
        feature.setTimeDayNum((int) PayResultActivity.Helpers.daysUntil(c.getTime().getTime()));
        feature.update(feature.getId());
        refresher.sendRemoteViewUpdate();
    }
}
