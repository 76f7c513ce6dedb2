/*
 * Supplies the rows of a collection widget from clipboard entries stored with LitePal. loadData
 * fetches the entries for the widget's clipboard id into a cached list, and getDataCount and
 * getItemView read only that list. Until loadData runs, the list is the empty one from the
 * constructor, so the count is 0.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.ClipboardItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ClipboardRemoteViewsFactory extends AppWidgetRemoteViewsFactory {
    public List<ClipboardItem> clipboardItems;

    public ClipboardRemoteViewsFactory(Intent intent) {
        super(intent);
        this.clipboardItems = new ArrayList<>();
    }

    // Newest entries first
    public static List<ClipboardItem> queryClipboardItems(WidgetFeature feature) {
        // The clipboard id is bound to the ? placeholder, so only entries of this widget's
        // clipboard match.
        return LitePal.where("guid = ?", feature.getClipboardId()).order("createtime desc").find(ClipboardItem.class);
    }

    @Override
    public int getDataCount() {
        return this.clipboardItems.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        ClipboardItemWidget itemWidget = new ClipboardItemWidget(App.appContext, this.widget);
        // position must be below getDataCount(); ArrayList.get throws IndexOutOfBoundsException
        // otherwise.
        itemWidget.data = this.clipboardItems.get(position);
        itemWidget.setupViews();
        return itemWidget;
    }

    @Override
    public void loadData() {
        // Replaces the list instead of appending to it, so each reload drops entries no longer
        // stored.
        this.clipboardItems = ClipboardRemoteViewsFactory.queryClipboardItems(this.widget.getWidgetFeature());
    }
}
