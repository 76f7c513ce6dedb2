/*
 * Base for widget RemoteViews that route clicks through services. Each click or item-click binding
 * sets the target service class, attaches extras where needed, and wraps the intent in a
 * PendingIntent with a fresh request code from a per-widget counter. Subclasses supply layout
 * preparation, data binding and drawing, and drawIf runs drawContent then finishDrawing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.service.click.WidgetItemViewClickService;
import com.example.raccoon.dialogwidget.widget.service.click.WidgetViewClickService;

public abstract class WidgetRemoteViewsBase extends WidgetRemoteViews {

    public WidgetRemoteViewsBase(Context context, int layoutId, AppWidget appWidget) {
        super(context, appWidget, layoutId);
        // Request codes start at the widget id times 100, so widget 7 issues 701, 702 and so on;
        // distinct codes keep one widget's PendingIntents from replacing each other under
        // FLAG_UPDATE_CURRENT.
        this.requestCodeBase = appWidget.getAppWidgetId() * 100;
    }

    public int requestCodeBase;

    public abstract void bindViewClick(int viewId, Intent intent);

    public void setViewClickIntent(int viewId, Intent intent) {
        intent.setClass(App.appContext, WidgetViewClickService.class);
        intent.putExtra("AW_PROVIDER_CLICK_VIEW_ID", viewId);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);

        // The view id and the widget itself travel as extras so the shared click service can tell
        // which view of which widget was tapped.
        setOnClickPendingIntent(viewId, buildServiceIntent(intent, ++requestCodeBase));
    }

    public abstract void bindItemClick(int viewId, Intent intent);

    public void setItemClickIntent(int viewId, Intent intent) {
        // Item clicks get only a template here; the collection's per-item fill-in intents are
        // merged into it, so no extras are added.
        intent.setClass(context, WidgetItemViewClickService.class);
        setPendingIntentTemplate(viewId, buildServiceIntent(intent, ++requestCodeBase));
    }

    public WidgetRemoteViewsBase drawIf(boolean draw) {
        if (draw) {
            drawContent();
            finishDrawing();
        }

        return this;
    }

    public abstract void drawContent();
    public abstract void finishDrawing();
    public abstract void applyIntentData(Intent data);
    public abstract void applyIntentConfig(Intent data);
    public abstract void bindCollection(Intent data, WidgetType widgetType);
    public abstract void prepareLayout();

    public PendingIntent buildServiceIntent(Intent intent, int requestCode) {
        // From API 26, the service intent is wrapped with getForegroundService rather than
        // getService.
        if (Build.VERSION.SDK_INT >= 26) {
            return PendingIntent.getForegroundService(App.appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(App.appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

}
