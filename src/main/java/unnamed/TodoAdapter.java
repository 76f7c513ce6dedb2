package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;

import org.litepal.LitePal;

/**
 * The to-dos of one calendar day (calendarTime, the day's midnight in epoch milliseconds), with
 * ToDoListAdapter's rows: done check box, delete button and creation date.
 */
public class TodoAdapter extends ToDoListAdapter {
    public long day;

    public TodoAdapter(ListView listView, TextView emptyView, AppWidget appWidget, long day) {
        super(listView, emptyView, appWidget);
        reload(appWidget.getWidgetFeature().getTodoId(), day);
    }

    /** Callers then call notifyDataSetChanged. */
    public void reload(String guid, long day) {
        this.day = day;
        loadItems(guid);
    }

    @Override
    public void loadItems(String guid) {
        items = LitePal.where("guid = ? and calendarTime = ?", guid, String.valueOf(day)).find(ToDoItem.class);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
