/*
 * Feeds a collection widget with one row per stored target. loadData queries the database for
 * target items whose guid matches the widget's target id and wraps each one together with its log
 * list. getDataCount and getItemView then read that list, so loadData must run first or the count
 * is zero.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TargetListFactory extends AppWidgetRemoteViewsFactory {
    public List<TargetData> targets = new ArrayList<>();

    public TargetListFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadData() {
        targets = loadTargets(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return targets.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        // A new builder is made for each row, filled with that row's data and refreshed before
        // being returned as the row's RemoteViews.
        TargetWidgetBuilder tc = new TargetWidgetBuilder(App.appContext, widget);
        tc.data = targets.get(position);
        tc.refreshViews();
        return tc;
    }

    public static List<TargetData> loadTargets(WidgetFeature feature) {
        List<TargetItem> items = LitePal.where("guid = ?", feature.getTargetId()).find(TargetItem.class);
        List<TargetData> targets = new ArrayList<>();
        for (TargetItem item : items) {
            TargetData data = new TargetData();
            data.setTargetItem(item);
            data.setTargetItemLogList();
            targets.add(data);
        }
        return targets;
    }
}
