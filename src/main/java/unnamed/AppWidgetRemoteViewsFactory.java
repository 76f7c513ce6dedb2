/*
 * Base RemoteViewsFactory for a widget list. onCreate reads the widget's database id from the
 * launching intent. Each onDataSetChanged reloads the AppWidget record with LitePal and then calls
 * the subclass's loadData. The framework's count and row requests are passed on to getDataCount
 * and getItemView. widget stays null until onDataSetChanged has run.
 */
package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import org.litepal.LitePal;

/**
 * 绘制AppWidget 列表 的 RemoteViews
 *
 * @see RemoteViewsService.RemoteViewsFactory
 */
public abstract class AppWidgetRemoteViewsFactory implements
        RemoteViewsService.RemoteViewsFactory {
    public AppWidget widget;
    public Intent intent;

    public AppWidgetRemoteViewsFactory(Intent intent) {
        this.intent = intent;
    }

    public long widgetId;

    @Override
    public void onCreate() {
        // A missing extra gives id 0, and that id is what onDataSetChanged then looks up.
        widgetId = intent.getLongExtra("AW_PROVIDER_WIDGET_DB_ID", 0);
    }

    public abstract void loadData();

    @Override
    public void onDataSetChanged() {
        // The true argument loads associated records eagerly, so loadData can read linked objects
        // such as the widget feature.
        widget = LitePal.find(AppWidget.class, widgetId, true);
        this.loadData();
    }

    public abstract int getDataCount();

    @Override
    public void onDestroy() {

    }


    @Override
    public int getCount() {
        return getDataCount();
    }

    public abstract RemoteViews getItemView(int position);

    @Override
    public RemoteViews getViewAt(int position) {
        // With 3 items, position 3 returns null instead of reaching getItemView.
        if (position >= getDataCount()) return null;

        return getItemView(position);
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
