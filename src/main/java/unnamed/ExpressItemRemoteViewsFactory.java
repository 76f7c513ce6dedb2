/*
 * Feeds widget list rows from ExpressItem records: loadData replaces the item list, getDataCount
 * reports its size, and getItemView builds one ExpressListItem per position, bound to that record.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;

import java.util.ArrayList;
import java.util.List;

public class ExpressItemRemoteViewsFactory extends AppWidgetRemoteViewsFactory {

    /**
     * Starts empty, so getDataCount returns zero before the first loadData.
     */
    public List<ExpressItem> items = new ArrayList<>();

    public ExpressItemRemoteViewsFactory(Intent intent) {
        super(intent);
    }
    @Override
    public void loadData() {
        widget.getWidgetFeature();
        items = ExpressItem.getList();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        ExpressListItem item = new ExpressListItem(App.appContext, widget);
        item.data = items.get(position);
        item.bindData();
        return item;
    }
}
