package com.example.raccoon.dialogwidget.widget.service.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;

/**
 * Updates the given widget ids. Each id gets its stored AppWidget row (a new, unset one the first
 * time, which shows ConfigView); its kind then refreshes its data (bindCollection, or
 * applyIntentData for "AW_PROVIDER_FORCE_UPDATE") and asks FrameWorkWidget to redraw it.
 */
public class ScheduleService extends Service {

    public static void startUpdate(int[] appWidgetIds, String action) {
        Intent intent = new Intent(App.appContext, ScheduleService.class);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        App.appContext.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int[] ids = intent == null ? null : intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        if (ids != null) {
            for (int id : ids) {
                if (!AppWidget.isExistByAppWidgetId(id)) {
                    AppWidget created = new AppWidget();
                    created.setAppWidgetId(id);
                    created.save();
                }
                AppWidget data = AppWidget.findByAppWidgetId(id, true);
                if ("AW_PROVIDER_FORCE_UPDATE".equals(intent.getAction())) {
                    FrameWorkWidget.createInactiveView(this, data).applyIntentData(intent);
                } else {
                    FrameWorkWidget.createInactiveView(this, data)
                            .bindCollection(intent, WidgetType.findByType(data.getAppWidgetType()));
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
