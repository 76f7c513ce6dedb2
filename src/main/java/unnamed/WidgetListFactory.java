/*
 * Supplies list rows for a collection widget from a shared, concurrent map of cached card items.
 * loadData copies the map's values into items, sorted newest first. getDataCount and getItemView
 * then read that copy, so loadData must run before them.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WidgetListFactory extends AppWidgetRemoteViewsFactory {
    /**
     * Static, so every instance reads the same cache; map keys play no part in ordering.
     */
    public static ConcurrentHashMap<String, WidgetCardItem> cachedItems = new ConcurrentHashMap<>();
    public List<WidgetCardItem> items = new ArrayList<>();

    public WidgetListFactory(Intent intent) {
        super(intent);
    }

    public static List<WidgetCardItem> sortByTime(final ConcurrentHashMap<String, WidgetCardItem> notoficationItems) {
        final List<WidgetCardItem> noFavList = new ArrayList<>();

        for(Map.Entry<String, WidgetCardItem> entry : notoficationItems.entrySet()){
            final WidgetCardItem item = entry.getValue();
            noFavList.add(item);
        }

        Collections.sort(noFavList, new Comparator() {
            @Override
            public int compare(Object item1, Object item2) {
                final WidgetCardItem i1 = (WidgetCardItem) item1;
                final WidgetCardItem i2 = (WidgetCardItem) item2;
                // Comparing i2 against i1 sorts in descending order, so timestamps 5, 9, 7 come
                // out 9, 7, 5.
                return Long.valueOf(i2.timestamp).compareTo(i1.timestamp);
            }
        });

        return noFavList;
    }


    @Override
    public void loadData() {
        items = sortByTime(cachedItems);
    }

    @Override
    public int getDataCount() {
        // Reads the size of the copy taken in loadData, which getItemView also reads.
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        NotificationRemoteViews remoteViews =
                new NotificationRemoteViews(App.appContext, widget);
        // position must be below the size of the sorted copy, otherwise get throws.
        remoteViews.data = items.get(position);
        remoteViews.populateViews();
        return remoteViews;
    }

}
