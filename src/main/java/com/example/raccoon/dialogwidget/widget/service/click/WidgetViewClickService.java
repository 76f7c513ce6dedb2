/*
 * Routes clicks on plain widget views to an inactive view rebuilt from the intent's AppWidget
 * extra. A single click calls bindViewClick and the design gesture calls bindItemClick. Both
 * receive the view id from AW_PROVIDER_CLICK_VIEW_ID, which is 0 when absent.
 */
package com.example.raccoon.dialogwidget.widget.service.click;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.service.WidgetClickService;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class WidgetViewClickService extends WidgetClickService {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onSingleClick(Intent intent) {
        if (intent != null) {
            AppWidget widgetData = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            int viewId = intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0);
            // An inactive view is built here, whereas WidgetClickManager builds an active one for
            // the same extra.
            FrameWorkWidget.createInactiveView(this, widgetData).bindViewClick(viewId,intent);
        }
    }

    @Override
    public void openWidgetDesign(Intent intent) {
        if (intent != null) {
            AppWidget widgetData = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            int viewId = intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0);
            FrameWorkWidget.createInactiveView(this, widgetData).bindItemClick(viewId, intent);
        }
    }
}
