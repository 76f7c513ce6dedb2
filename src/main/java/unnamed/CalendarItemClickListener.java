/*
 * Handles taps on the calendar grid. A tap on a day cell whose date passes the validator becomes
 * the new selection, every registered selection listener is told, and the year list and the
 * optional recycler list are redrawn. The selector, the listeners and both lists are all reached
 * through the owner of the data source, cast to CalendarPicker.ViewHolder.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listens for selections on the CalendarGridView
 *
 */
public class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemSelector calendar;
    public final GridView gridView;

    public CalendarItemClickListener(ItemSelector calendar, GridView gridView) {
        this.calendar = calendar;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarAdapter adapter = (CalendarAdapter) gridView.getAdapter();

        // Positions outside the adapter's first-to-last day range are header or padding cells and
        // are ignored.
        boolean notAHeaderClick = position >= adapter.getFirstPosition() && position <= adapter.getLastPosition();
        if (notAHeaderClick) {
            CalendarPicker.DataSource dataSource = calendar.dataSource;

            long selection = adapter.getItem(position);
            CalendarPicker.ViewHolder clickListener = (CalendarPicker.ViewHolder) dataSource;
            // Dates the validator rejects are dropped silently, with no selection change and no
            // redraw.
            if (clickListener.owner.constraints.getDateValidator().isValid(selection)) {
                clickListener.owner.selector.selectItem(selection);

                for (SelectionListener listener : clickListener.owner.listeners){
                    listener.onSelectionChanged(clickListener.owner.selector.getSelection());
                }
                clickListener.owner.yearView.getAdapter().notifyDataSetChanged();

                RecyclerView recyclerView = clickListener.owner.recyclerView;
                if (recyclerView != null){
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

}
