/*
 * Forwards a single click to the widget's active view. The AppWidget is read from the intent's
 * AW_PROVIDER_WIDGET_DATA extra, an active view is built for it, and the whole intent is handed to
 * applyIntentConfig.
 */
package com.example.raccoon.dialogwidget.widget.service.click;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.service.WidgetClickService;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WidgetClickManager extends WidgetClickService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onSingleClick(Intent intent) {
        if (intent != null) {
            AppWidget widgetData = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            FrameWorkWidget.createActiveView(this, widgetData).applyIntentConfig(intent);
        }
    }
}
