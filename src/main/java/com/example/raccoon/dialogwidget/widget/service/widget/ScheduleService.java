package com.example.raccoon.dialogwidget.widget.service.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * Redraws the given widget ids: each id gets its stored AppWidget row (a new, unset row the first
 * time, which shows ConfigView), whose views FrameWorkWidget builds and hands to AppWidgetManager.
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
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            FrameWorkWidget provider = new FrameWorkWidget();
            for (int id : ids) {
                if (!AppWidget.isExistByAppWidgetId(id)) {
                    AppWidget created = new AppWidget();
                    created.setAppWidgetId(id);
                    created.save();
                }
                provider.updateWidget(this, manager, AppWidget.findByAppWidgetId(id, true));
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
