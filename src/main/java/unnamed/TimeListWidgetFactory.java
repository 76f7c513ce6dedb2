package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.TimeListItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

/**
 * Supplies the rows of a list widget from every stored time entry. loadData reads and sorts them
 * into timeItems, which starts empty, so the count is 0 until it runs; each row is then built from
 * the entry at its position.
 */
public class TimeListWidgetFactory extends AppWidgetRemoteViewsFactory {
    public List<TimeListItem> timeItems = new ArrayList<>();

    public TimeListWidgetFactory(Intent intent) {
        super(intent);
    }

    static public List<TimeListItem> loadTimeItems(WidgetFeature widgetFeature) {
        // Every stored entry is loaded; none are filtered for this widget.
        List<TimeListItem> items = LitePal.findAll(TimeListItem.class);
        Comparator comparator = new Comparator<TimeListItem>() {
            @Override
            public int compare(TimeListItem o1, TimeListItem o2) {
                return o1.compareTo(o2);
            }
        };
        Comparator comparator1 = new Comparator<TimeListItem>() {
            @Override
            public int compare(TimeListItem o1, TimeListItem o2) {
                return o2.compareTo(o1);
            }
        };

        // A sort setting of 0 gives descending order (o2 compared with o1); any other value gives
        // the entries' natural ascending order.
        Collections.sort(items, widgetFeature.getTimeListSort() == 0 ? comparator1 : comparator);
        return items;
    }

    @Override
    public void loadData() {
        timeItems = loadTimeItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return timeItems.size();
    }

    @Override
    public RemoteViews getItemView(int i) {
        // A new row view is made for every call and filled from the entry before its views are
        // refreshed.
        TimeListItemView timeListItemView = new TimeListItemView(App.appContext, widget);
        timeListItemView.data = timeItems.get(i);
        timeListItemView.refreshViews();
        return timeListItemView;
    }
}
