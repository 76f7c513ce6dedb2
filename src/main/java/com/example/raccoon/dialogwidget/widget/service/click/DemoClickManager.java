/*
 * Handles clicks on the demo widget. A single click on either demo refresh button broadcasts
 * ACTION_DEMO_UPDATE, and the design gesture opens DemoEditActivity. Other view ids are logged and
 * otherwise ignored.
 */
package com.example.raccoon.dialogwidget.widget.service.click;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DemoEditActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.app.service.WidgetClickService;

import unnamed.Logger;

public class DemoClickManager extends WidgetClickService {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onSingleClick(Intent intent) {
        if (intent != null) {
            // A missing viewId yields DEFAULT_FLAG (0), which matches neither button id, so
            // nothing is broadcast.
            int viewId = intent.getIntExtra("viewId", DEFAULT_FLAG);
            Logger.instance.logViewId(viewId);
            switch (viewId) {
                case R.id.btn_main_refresh_demo_left:
                case R.id.btn_main_refresh_demo_right:
                    int flag = MainActivity.DEFAULT_FLAG;
                    sendBroadcast(new Intent().setAction("ACTION_DEMO_UPDATE"));
                    break;
            }
        }
    }
    @Override
    public void openWidgetDesign(Intent intent) {
        if (intent != null) {
            int appWidgetId = DemoEditActivity.DEFAULT_FLAG;
            Intent activityIntent = new Intent(App.appContext, DemoEditActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // application context, not from an activity.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(activityIntent);
        }
    }
}
