/*
 * Turns repeated service starts from widget taps into single, double or triple clicks. Each
 * onStartCommand enters the foreground with a low-importance notification, increments the shared
 * clickCount and posts a check delayed by getClickDelay(). The first check to run dispatches on
 * the count, removes all pending checks and resets the count, so taps inside one window collapse
 * into a single dispatch. Subclasses supply onSingleClick and may override the delay or
 * onThreeClick; a double click opens WidgetDesignActivity for the tapped widget. The
 * "double_click" setting, on by default, gates both double and triple clicks.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import unnamed.ActivityStack;
import unnamed.AppPaths;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;

/**
 * 实现小部件单双三击任务
 */


public abstract class WidgetClickService extends Service {

    public static final String TAG = WidgetClickService.class.getSimpleName();

    // ---- 点击规则 ---- //

    public Handler handler;
    /**
     * Counts starts since the last dispatch. It is touched only on the main thread, where
     * onStartCommand runs and where the handler posts.
     */
    public int clickCount = 0;

    public int getClickDelay() {
        // Tap window in milliseconds, measured from the first tap; a tap after the dispatch starts
        // a new count at 1.
        return 250;
    }

    public abstract void onSingleClick(Intent intent);

    public void onThreeClick(Intent intent) {
        Log.i(TAG, "onThreeClick: ");
    }

    /**
     * Finishes any open design screen first, so it reopens with this widget's data. Errors are
     * printed and swallowed.
     */
    public void openWidgetDesign(final Intent intent) {
        try {
            // 关闭已经开启的activity的做法
            ActivityStack.finishActivityByName(WidgetDesignActivity.class.getName());

            Intent mIntent = new Intent().setClassName(
                    WidgetClickService.this,
                    WidgetDesignActivity.class.getName());
            // Passed on under the same key; it is null if the starting intent lacks the extra.
            AppWidget widgetData = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            // Needed because the activity is started from a Service context, which has no task of
            // its own.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widgetData);
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // ---- 生命周期 ---- //

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here, so it is bound to the main looper and the delayed checks run on the main
        // thread.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a check firing after destroy skips the removeCallbacks step.
        handler = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is used only through starts.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        NotificationChannel channel = null;
        // NotificationChannel exists only from Android O, so below that channel stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "DwClickServer";
            channel = new NotificationChannel(id,
                    "会话微件·点击交互通知", NotificationManager.IMPORTANCE_LOW);
        }
        NotificationHelper nh = new NotificationHelper(this);
        nh.createChannel(channel);

        final String channelId = "DwClickServer";
        NotificationBuilder nBuilder = new NotificationBuilder(this, channelId);

        nBuilder.setContentTitle("会话微件交互服务启动");
        nBuilder.setContentText("服务数秒后自动关闭");
        nBuilder.notification.icon = R.drawable.ic_shortcut_service;

        // The fixed id means each tap updates the same notification rather than adding a new one.
        final int notificationId = 456;
        startForeground(notificationId, nBuilder.build());

        clickCount++;
        // Example: three taps within 250 ms post three checks, and the first sees clickCount 3 and
        // calls onThreeClick.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
                boolean doubleClick = sp.getBoolean("double_click", true);

                // Counts above 3 match no case, so nothing is dispatched, but the count is still
                // reset.
                switch (clickCount) {
                    case 1:
                        onSingleClick(intent);
                        break;
                    case 2:
                        if (doubleClick) {
                            openWidgetDesign(intent);
                        }
                        break;
                    case 3:
                        if (doubleClick) {
                            onThreeClick(intent);
                        }
                        break;
                }

                if (handler != null) {
                    // Drops the checks posted by the later taps of this burst, so only one
                    // dispatch happens.
                    handler.removeCallbacksAndMessages(null);
                }
                clickCount = 0;
                // On O and later only the foreground state and its notification are dropped; the
                // service is stopped only on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    stopForeground(true);
                } else {
                    stopService(new Intent(WidgetClickService.this, WidgetClickService.this.getClass()));
                }
            }
        }, getClickDelay());

        // If the process is killed, the service is not recreated to replay taps.
        return Service.START_NOT_STICKY;
    }
}
