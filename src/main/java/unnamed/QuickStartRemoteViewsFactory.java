/*
 * Supplies rows for a quick-start widget list: loadData fills quickStartItems from the widget's
 * stored ids, and getDataCount and getItemView read that list, so they show current settings only
 * after loadData runs.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;

import java.util.ArrayList;
import java.util.List;

public class QuickStartRemoteViewsFactory extends AppWidgetRemoteViewsFactory
{
    public List<QuickStartItem> quickStartItems = new ArrayList<>();

    public QuickStartRemoteViewsFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadData() {
        // The stored setting is a comma-separated id string, so "a,b" splits into two ids for
        // lookup.
        quickStartItems = ShortcutAppRegistry.getAppsByIds(widget.getWidgetFeature().getQuickStartItems().split(","));
    }

    @Override
    public int getDataCount() {
        return quickStartItems.size();
    }

    @Override
    public RemoteViews getItemView(int i) {
        QuickStartRemoteView remoteView = new QuickStartRemoteView(App.appContext, widget);
        remoteView.data = quickStartItems.get(i);
        remoteView.updateViews();
        return remoteView;
    }
}
