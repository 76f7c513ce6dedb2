/*
 * Sets up the application before any activity starts: crash reporting, the shared appContext, the
 * Mob SDK behind a CondomContext wrapper, SignValid, and the night-mode delegate that
 * AppBaseActivity calls on every create and destroy.
 */
package com.example.raccoon.dialogwidget.app;

import android.app.Application;
import android.content.Context;

import com.example.raccoon.dialogwidget.app.protect.SignValid;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.mob.MobSDK;
import com.oasisfeng.condom.CondomContext;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.DarkModeSupport;
import unnamed.Logger;
import unnamed.NightModeConfig;
import unnamed.NightMode;

public class App extends Application {
    /**
     * Set in onCreate; AppBaseActivity.showToast and BuiltInWebActivity.open rely on it, so it is
     * null until the application has been created.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        appContext = getApplicationContext();
        MobSDK.init(CondomContext.wrap(
                appContext, null));

        SignValid.init(appContext);

        try {
            // Class.forName makes these classes load and run their static initialisers now.
            Class.forName(LoginInfo.class.getName());
            Class.forName(AppWidget.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // 根据夜间模式设置选择对应的实现
        NightModeConfig config = Logger.config;
        config.application = this;
        // The mode is set to AUTO just before the checks, so the delegate follows
        // DarkModeSupport.dark: on when true, off otherwise.
        config.mode = NightMode.AUTO;
        if (config.mode == NightMode.AUTO) {
            if (DarkModeSupport.dark) {
                Logger.modeDelegate = Logger.onDelegate();
            } else {
                Logger.modeDelegate = Logger.offDelegate();
            }
        } else if (config.mode == NightMode.ON) {
            Logger.modeDelegate = Logger.onDelegate();
        } else if (config.mode == NightMode.OFF) {
            Logger.modeDelegate = Logger.offDelegate();
        }

    }

}
