/*
 * loadData replaces items with a fresh query on each refresh, and getDataCount and getItemView
 * both read that list. A position is valid only against the count from the same load.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List factory of the RSS card widget: the feeds' entries, newest first, as card rows.
 */
public class RssCardRemoteFactory extends AppWidgetRemoteViewsFactory {
    /**
     * Starts empty, so the count is 0 before the first load.
     */
    public List<RSSItem> items = new ArrayList<>();

    public RssCardRemoteFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadData() {
        items = RssItemsRemoteFactory.queryItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        // Each row gets a new view, styled by the factory's widget.
        RssItemWidgetView itemView = new RssItemWidgetView(App.appContext, widget);
        itemView.data = items.get(position);
        itemView.populateViews();
        return itemView;
    }
}
