package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adapter supplying one header cell per weekday for a calendar grid, ordered from the calendar's
 * first day of week. getItem and getView share the same wrap-around rule, and getView reuses one
 * shared UTC calendar to look up localized short and long day names.
 */
public class WeekdayAdapter extends BaseAdapter {
    public final Calendar calendar = PayResultActivity.Helpers.newUtcCalendar();
    /**
     * For the Gregorian calendar the maximum DAY_OF_WEEK is 7.
     */
    public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    // The first calendar day of the week.
    public final int firstDayOfWeek = calendar.getFirstDayOfWeek();

    // Style for the day names: narrow format on API 26+, short format otherwise.
    public static final int MAX_LINES = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 4 : 1;

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    public Object getItem(int position) {
        if (position >= daysInWeek) {
            return null;
        }
        // Example: firstDayOfWeek 2 (Monday) at position 6 gives 8, which wraps to 1 (Sunday).
        int dayOfWeek = position + firstDayOfWeek;
        dayOfWeek = dayOfWeek > daysInWeek ? dayOfWeek - daysInWeek : dayOfWeek;
        return dayOfWeek;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayOfWeek = (TextView) convertView;
        // A recycled view is reused as is and must be a TextView.
        if (convertView == null) {
            dayOfWeek = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }

        // Mutates the shared calendar field, so calls must not overlap across threads.
        calendar.set(Calendar.DAY_OF_WEEK, position + firstDayOfWeek > daysInWeek
                ? position + firstDayOfWeek - daysInWeek
                : position + firstDayOfWeek);

        dayOfWeek.setText(
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, MAX_LINES, Locale.getDefault()));
        // The accessibility label wraps the long day name in the column header string resource.
        dayOfWeek.setContentDescription(
                String.format(
                        parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header),
                        calendar.getDisplayName(
                                Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));

        return dayOfWeek;
    }
}
