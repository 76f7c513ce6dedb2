/*
 * Keeps a foreground service alive so widgets can be refreshed from system broadcasts that only
 * receivers registered at run time get. updateService reads the keep_service setting (default on)
 * and starts or stops the service. onCreate posts the ongoing notification, moves the service to
 * the foreground and registers EventReceiver; onDestroy undoes those steps. EventReceiver copies
 * battery readings into BlockBatteryView.batteryInfo before asking widgets of one type to redraw,
 * and asks every widget to redraw when the date changes.
 */
package com.example.raccoon.dialogwidget.widget.service.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.remoteview.block.BlockBatteryView;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Map;

import unnamed.AppPaths;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.WidgetRegistry;
import unnamed.WidgetType;

public class KeepService extends Service {

    public EventReceiver receiver;

    /**
     * Safe to call repeatedly: starting a running service only delivers another onStartCommand,
     * and stopping one that is not running does nothing. On Android 8.0 and later
     * startForegroundService is needed for a start from the background, and the service must then
     * call startForeground soon after, which onCreate does.
     */
    public static void updateService(){
        SharedPreferences sp = App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        boolean keep = sp.getBoolean("keep_service", true);
        if (keep) {
            Intent s = new Intent(App.appContext, KeepService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.appContext.startForegroundService(s);
            } else {
                App.appContext.startService(s);
            }
        } else {
            App.appContext.stopService(new Intent(App.appContext, KeepService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after killing it; the command intent is not
        // read.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationHelper helper = new NotificationHelper(KeepService.this);
        NotificationChannel n = null;
        // NotificationChannel only exists from Android 8.0, so on older releases n stays null when
        // it is passed to the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            n = new NotificationChannel("KeepServer", "会话微件·Keep服务通知",
                    NotificationManager.IMPORTANCE_MIN);
        }
        helper.createChannel(n);
        NotificationBuilder builder = new NotificationBuilder(this, "KeepServer");

        String pkg = getPackageName();
        int uid = getApplicationInfo().uid;
        // Tapping the notification opens this app's notification settings, where the user can hide
        // it. The package is passed under both the android.provider extra keys and the
        // app_package/app_uid keys.
        PendingIntent pit = PendingIntent.getActivity(this, 1, new Intent().setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra("android.provider.extra.APP_PACKAGE", pkg)
                .putExtra("android.provider.extra.CHANNEL_ID", uid)
                .putExtra("app_package", pkg)
                .putExtra("app_uid", uid)
                , PendingIntent.FLAG_UPDATE_CURRENT);

        builder.contentTitle = NotificationBuilder.textOf("会话微件·Keep更新服务正在运行");
        builder.setContentText("点击隐藏【Keep更新服务】通知");
        builder.contentIntent = pit;
        builder.notification.icon = R.drawable.ic_message_box;
        // Id 789 must match the id cancelled in onDestroy.
        startForeground(789, builder.build());

        // Battery, screen-on and screen-off broadcasts reach only receivers registered at run
        // time, not ones declared in the manifest. Battery changed is sticky, so registering also
        // delivers the current battery state at once.
        receiver = new EventReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, intentFilter);
    }



    public class EventReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A null action becomes the empty string because a String switch on null throws
                // NullPointerException. The empty string and the screen actions match no case.
                String type = intent.getAction() == null ? "" : intent.getAction();
                switch (type) {
                    case Intent.ACTION_BATTERY_CHANGED:
                        // 电量变化时，若存在块电池微件则更新其电池信息
                        WidgetType widgetType = WidgetType.BLOCK_BATTERY;
                        boolean any = false;
                        // Refreshes only if at least one registered widget has type 32, the same
                        // value passed to sendUpdateByType below. The scan stops at the first
                        // match.
                        for (Map.Entry<Integer, WidgetRegistry.WidgetState> k : WidgetRegistry.widgets.entrySet()) {
                            if (k.getValue().type == 32) {
                                any = true;
                                break;
                            }
                        }
                        if (any) {
                            // Missing extras default to 0. Level is the raw EXTRA_LEVEL value, not
                            // divided by EXTRA_SCALE, so a level of 87 is stored as "87". Voltage
                            // is in millivolts and temperature in tenths of a degree Celsius, for
                            // example 312 for 31.2 °C.
                            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                            String t = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
                            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                            BlockBatteryView.batteryInfo.setTechnology(t);
                            BlockBatteryView.batteryInfo.setBatCapacity("" + level);
                            BlockBatteryView.batteryInfo.setVoltage(voltage);
                            BlockBatteryView.batteryInfo.setTemperature(temp);
                            BlockBatteryView.batteryInfo.setBatCapacity("" + level);
                            widgetType = WidgetType.BLOCK_BATTERY;
                            FrameWorkWidget.sendUpdateByType(32);
                        }
                        break;
                    case Intent.ACTION_DATE_CHANGED:
                        FrameWorkWidget.sendUpdateAll();
                        // 刷新所有微件
                        break;

                }
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same id 789 with a null tag, so the ongoing notification is removed.
        // Unregistering relies on onCreate having registered receiver; otherwise
        // unregisterReceiver throws IllegalArgumentException.
        new NotificationHelper(KeepService.this).notificationManager.cancel(null, 789);
        unregisterReceiver(receiver);
        stopForeground(true);
    }


}
