/*
 * Draws decorations for a calendar grid, acting only when the RecyclerView pairs a CalendarAdapter
 * with a GridLayoutManager. Each pass reads the selected date ranges from the panel's selector as
 * Pair entries. The two UTC Calendar fields are created once for each decoration instance.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

public class CalendarGridDecoration extends RecyclerView.ItemDecoration {
    public final DataSource<?> calendarPanel;
    public final Calendar currentDate = PayResultActivity.Helpers.newUtcCalendar();
    public final Calendar previousDate = PayResultActivity.Helpers.newUtcCalendar();

    public CalendarGridDecoration(DataSource<?> calendarPanel) {
        super();
        this.calendarPanel = calendarPanel;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Both instanceof checks guard the casts below; with any other adapter or layout manager,
        // onDraw returns without touching the canvas.
        if(recyclerView.getAdapter() instanceof CalendarAdapter
                && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            CalendarAdapter adapter = (CalendarAdapter) recyclerView.getAdapter();
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            for(Iterator iterator = this.calendarPanel.selector.getSelectedRanges().iterator(); iterator.hasNext();) {
                Pair entry = (Pair) iterator.next();
                // A null range entry throws NullPointerException here and ends the pass.
                Objects.requireNonNull(entry);
            }
        }
    }
}
