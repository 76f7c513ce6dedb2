/*
 * Acts as an app widget provider that routes broadcasts to redraw, reschedule or toast for
 * home-screen widgets. Static sender helpers post explicit broadcasts back to this class through
 * App.appContext, and onReceive dispatches them by action string. Update-all and single-type
 * requests fan out as standard ACTION_APPWIDGET_UPDATE broadcasts to each class in widgetClasses,
 * and the update branch passes the ids to ScheduleService. Remote-view updates go through
 * updateWidget, which builds a view reflectively from the widget's WidgetType, pushes it to
 * AppWidgetManager and announces completion on LocalBroadcaster. The static currentToast is shared
 * so a new toast cancels the previous one.
 */
package com.example.raccoon.dialogwidgetx.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.remoteview.other.ConfigView;
import com.example.raccoon.dialogwidget.widget.service.widget.ScheduleService;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppWidgetListItem;
import unnamed.Logger;
import unnamed.LocalBroadcaster;
import unnamed.WidgetRegistry;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

/**
 * 小部件
 */

public class FrameWorkWidget extends AppWidgetProvider {
    /**
     * Provider classes whose placed widget ids are queried; getAllWidgetIds and both fan-out
     * branches of onReceive walk this array in order, so a class missing here is never reached by
     * them.
     */
    public static Class[] widgetClasses = new Class[]{FrameWorkWidget.class
            , ExtraAWidget.class, ExtraBWidget.class, ExtraCWidget.class, ExtraDWidget.class
            , ExtraEWidget.class, ExtraFWidget.class, ExtraGWidget.class, ExtraHWidget.class
            , ExtraIWidget.class, ExtraJWidget.class, ExtraKWidget.class, ExtraLWidget.class
            , ExtraMWidget.class, ExtraNWidget.class, ExtraOWidget.class, ExtraPWidget.class
            , ExtraQWidget.class, ExtraRWidget.class, ExtraSWidget.class, ExtraTWidget.class
    };
    /**
     * Held statically so the toast branch can cancel the previous toast before showing a new one,
     * across receiver instances in the same process.
     */
    public static Toast currentToast;

    /**
     * Sent explicitly to this class, so onReceive takes the remote-view branch, reads the data
     * back with getParcelableExtra and calls updateWidget.
     */
    public static void sendRemoteViewUpdate(AppWidget data) {
        Intent intent = new Intent(App.appContext, FrameWorkWidget.class);
        intent.setAction("ACTION_APPWIDGET_REMOTE_VIEW_UPDATE");
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", data);
        App.appContext.sendBroadcast(intent);
    }

    /**
     * The toast is shown by onReceive, not here, so it replaces any toast from an earlier call
     * that is still visible.
     */
    public static void sendToast(String txt) {
        Intent intent = new Intent(App.appContext, FrameWorkWidget.class);
        intent.setAction("ACTION_TOAST_MESSAGE");
        intent.putExtra("INTENT_KEY_TOAST_MSG", txt);
        App.appContext.sendBroadcast(intent);
    }

    /**
     * The type is compared with AppWidget.getAppWidgetType in onReceive, so only widgets of that
     * type, under every listed provider class, are rescheduled.
     */
    public static void sendUpdateByType(int type) {
        Intent intent = new Intent(App.appContext, FrameWorkWidget.class);
        intent.setAction("ACTION_APPWIDGET_CLICK_UPDATE_SINGLE_TYPE");
        intent.putExtra("AW_PROVIDER_WIDGET_TYPE_ID", type);
        App.appContext.sendBroadcast(intent);
    }

    public static void sendUpdateAll() {
        Intent intent = new Intent(App.appContext, FrameWorkWidget.class);
        intent.setAction("ACTION_APPWIDGET_CLICK_UPDATE_ALL");
        App.appContext.sendBroadcast(intent);
    }

    /**
     * Looks up the WidgetType for the data's type and calls its viewClass constructor by
     * reflection. If building the view throws, the error is logged with the widget id and type
     * title and a ConfigView is returned in its place.
     */
    public static WidgetRemoteViewsBase createWidgetView(Context context, AppWidget data) {
        WidgetType type = WidgetType.findByType(data.getAppWidgetType());
        try {
            Class<?> cl = Class.forName(type.viewClass.getName());
            Class<?>[] argsClass = new Class[]{Context.class, AppWidget.class};
            // The view class needs a constructor declared with exactly the parameters Context and
            // AppWidget; otherwise NoSuchMethodException lands in the catch.
            Constructor<?> constructor = cl.getDeclaredConstructor(argsClass);
            return (WidgetRemoteViewsBase) constructor.newInstance(context, data);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logger.log(data.getAppWidgetId() + "--" + type.title + "   error");
            return new ConfigView(context, data);
        }

    }

    /**
     * 激活使用
     */
    public static WidgetRemoteViewsBase createActiveView(Context context, AppWidget data) {
        // Differs from createInactiveView only in the flag passed to drawIf.
        WidgetRemoteViewsBase views = createWidgetView(context, data);
        views.drawIf(true);
        return views;
    }

    public static WidgetRemoteViewsBase createInactiveView(Context context, AppWidget data) {
        WidgetRemoteViewsBase views = createWidgetView(context, data);
        views.drawIf(false);
        return views;
    }

    /**
     * Same reflective construction as createWidgetView, but from a class name string and cast to
     * AppWidgetListItem; on any failure it prints the stack trace and returns null, so callers
     * must check the result.
     */
    public static AppWidgetListItem createViewByClass(Context context, AppWidget data, String clazz) {
        try {
            Logger.logger.log(clazz);
            Class<?> cl = Class.forName(clazz);
            Class<?>[] argsClass = new Class[]{Context.class, AppWidget.class};
            Constructor<?> constructor = cl.getDeclaredConstructor(argsClass);
            return (AppWidgetListItem) constructor.newInstance(context, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断该小部件ID是否仍然存在
     */
    public static boolean hasAppWidget(int appWidgetId) {
        // getAppWidgetInfo returns null when the id is not bound to a provider, so an id of a
        // removed widget yields false.
        AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(App.appContext).getAppWidgetInfo(appWidgetId);
        if (appWidgetInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Picks the dimensions the launcher reports for the current orientation: in portrait the
     * minimum width with the maximum height, in landscape the maximum width with the minimum
     * height. The option values are in dp and are converted to pixels with the density, rounded to
     * nearest; for example 110 dp at density 2.75 gives 110 * 2.75 + 0.5 = 303.0, so 303 px.
     */
    public static Point getWidgetSize(Bundle options) {
        // Uses the system Resources, so orientation and density come from the device configuration
        // rather than from an app context.
        boolean isPortrait = Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        Point size;
        if (isPortrait) {
            size = new Point(options.getInt(
                    AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
        } else {
            size = new Point(
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
        }
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return new Point(size.x = (int) (size.x * scale + 0.5f), size.y = (int) (size.y * scale + 0.5f));
    }

    /**
     * 获取全部小部件ID
     */
    public static List<Integer> getAllWidgetIds() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(App.appContext);
        // Ids are gathered class by class in widgetClasses order; the capacity of 10 only presizes
        // the list.
        ArrayList<Integer> ids = new ArrayList<>(10);
        for (Class widgetClass : widgetClasses) {
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(App.appContext, widgetClass.getName()));
            for (int i = 0; i < appWidgetIds.length; i++) {
                ids.add(appWidgetIds[i]);
            }
        }
        return ids;
    }

    /**
     * Draws, lays out and pushes the widget's RemoteViews, then broadcasts
     * ACTION_APPWIDGET_UPDATE_FINISH locally with the same data. If the push fails with the bitmap
     * memory limit message, it toasts the type title with a notice, clears the style's image path
     * and retries once with a freshly built view.
     */
    public void updateWidget(final Context context, AppWidgetManager appWidgetManager, AppWidget data) {

        WidgetRemoteViewsBase views = createWidgetView(context, data);
        views.drawIf(true);
        WidgetType type = WidgetType.findByType(data.getAppWidgetType());
        views.prepareLayout();
        try {
            appWidgetManager.updateAppWidget(data.getAppWidgetId(), views);
        } catch (Exception e) {
            e.printStackTrace();
            // Only the bitmap-memory failure is retried; any other exception is printed and the
            // finish broadcast is still sent.
            if (e.getMessage().contains("RemoteViews for widget update exceeds maximum bitmap memory usage")) {
                sendToast(type.title + "\u5c0f\u90e8\u4ef6\u52a0\u8f7d\u7684\u56fe\u7247\u4f9d\u65e7\u8fc7\u5927\uff0c\u8bf7\u91cd\u65b0\u9009\u53d6\u538b\u7f29");
                // The path is cleared on data itself, so the rebuilt view and the finish broadcast
                // both carry the empty path.
                data.getWidgetStyle().setImgPath("");
                WidgetRemoteViewsBase tmp = createWidgetView(context, data);
                tmp.drawIf(true);
                appWidgetManager.updateAppWidget(data.getAppWidgetId(), tmp);
            }
        }
        // Sent after both the normal and the recovered path, carrying the data that was drawn.
        Intent intent = new Intent();
        intent.setAction("ACTION_APPWIDGET_UPDATE_FINISH");
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", data);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);

    }

    /**
     * Hands the ids to ScheduleService with a null second argument; the ACTION_APPWIDGET_UPDATE
     * branch of onReceive calls this.
     */
    public void scheduleUpdate(int[] appWidgetIds) {
        ScheduleService.startUpdate(appWidgetIds, null);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    }

    /**
     * Reloads the stored AppWidget for the id, passing true to findByAppWidgetId, and redraws it
     * when the launcher reports new options; ids without a stored record are ignored.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        AppWidget w = AppWidget.findByAppWidgetId(appWidgetId, true);
        if (w != null) {
            updateWidget(context, appWidgetManager, w);
        }
    }

    /**
     * Drops deleted ids from WidgetRegistry.widgets after the base handling; each id is boxed so
     * remove receives an Integer object.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            WidgetRegistry.widgets.remove(Integer.valueOf(appWidgetId));
        }
    }

    /**
     * A null intent is ignored and a null action becomes empty, so the String switch does not
     * throw and falls to the default, where the base provider handles system widget broadcasts.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        Class[] widgets = FrameWorkWidget.widgetClasses;
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) action = "";
        switch (action) {
            case "ACTION_APPWIDGET_CLICK_UPDATE_ALL":

                // Re-broadcasts the standard update action to each listed class by explicit class
                // name, carrying all ids currently placed for that class.
                for (int i = 0, widgetsLength = widgets.length; i < widgetsLength; i++) {
                    Class widgetClass = widgets[i];
                    String className = widgetClass.getName();
                    Intent tmpintent = new Intent();
                    tmpintent.setClassName(App.appContext, className);
                    tmpintent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    Bundle ex = new Bundle();
                    ex.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            AppWidgetManager.getInstance(App.appContext).getAppWidgetIds(new ComponentName(App.appContext, className)));
                    tmpintent.putExtras(ex);
                    App.appContext.sendBroadcast(tmpintent);
                }
                break;
            case "ACTION_APPWIDGET_CLICK_UPDATE_SINGLE_TYPE":

                // A missing extra reads as type 0.
                int type = intent.getIntExtra("AW_PROVIDER_WIDGET_TYPE_ID", 0);
                for (Class widgetClass : widgets) {
                    String className = widgetClass.getName();
                    ArrayList<Integer> ids = new ArrayList<>();
                    int[] appWidgetIds = AppWidgetManager.getInstance(App.appContext).getAppWidgetIds(new ComponentName(App.appContext, className));
                    for (int appWidgetId : appWidgetIds) {
                        // Passing false to findByAppWidgetId; ids with no stored record are
                        // skipped.
                        AppWidget widget = AppWidget.findByAppWidgetId(appWidgetId, false);
                        if (widget != null) {
                            if (widget.getAppWidgetType() == type) {
                                ids.add(appWidgetId);
                            }
                        }
                    }
                    // A class with no matching widgets still gets a broadcast with an empty array,
                    // which this class's update branch ignores because it needs at least one id.
                    int[] allIds = new int[ids.size()];
                    for (int a = 0; a < ids.size(); a++) {
                        allIds[a] = ids.get(a);
                    }
                    Intent tmpintent = new Intent();
                    tmpintent.setClassName(App.appContext, className);
                    tmpintent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                    Bundle ex = new Bundle();
                    ex.putIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                            allIds);
                    tmpintent.putExtras(ex);
                    App.appContext.sendBroadcast(tmpintent);
                }


                break;
            case AppWidgetManager.ACTION_APPWIDGET_UPDATE:
                Bundle bundle = intent.getExtras();
                // Without extras there are no ids to schedule, so the broadcast is dropped.
                if (bundle == null) {
                    return;
                }
                int[] appWidgetIds = bundle.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
                if (appWidgetIds != null && appWidgetIds.length > 0) {
                    scheduleUpdate(appWidgetIds);
                }
                break;
            case "ACTION_APPWIDGET_REMOTE_VIEW_UPDATE":
                AppWidget data = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                if (data != null) {
                    updateWidget(context, AppWidgetManager.getInstance(context), data);
                }
                break;
            case "ACTION_TOAST_MESSAGE":

                // Cancelling first keeps toasts from queueing: a second sendToast replaces the
                // first instead of waiting for it to expire.
                if (currentToast != null) {
                    currentToast.cancel();
                }
                currentToast = Toast.makeText(context, intent.getStringExtra("INTENT_KEY_TOAST_MSG"), Toast.LENGTH_SHORT);
                currentToast.show();
                break;
            default:
                super.onReceive(context, intent);
                break;
        }

    }
}
