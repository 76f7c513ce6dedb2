/*
 * Routes clicks on widget list items to the item view named in the intent. getItemView rebuilds
 * that view from the AppWidget extra and the class name in BASE_WIDGET_ITEM_VIEW_CLASS_NAME. A
 * single click goes to onIconClick, a triple click to onTitleClick and the design gesture to
 * onExtraClick, each with the clicked view id.
 */
package com.example.raccoon.dialogwidget.widget.service.click;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.service.WidgetClickService;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AppWidgetListItem;

public class WidgetItemViewClickService extends WidgetClickService {

    /**
     * Each caller checks the result for null and drops the click when no view could be built.
     */
    public final AppWidgetListItem getItemView(Intent intent) {
        AppWidget widgetData = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        String viewClassName = intent.getStringExtra("BASE_WIDGET_ITEM_VIEW_CLASS_NAME");
        return FrameWorkWidget.createViewByClass(this, widgetData, viewClassName);
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int getClickDelay() {
        return 500;
    }

    @Override
    public void onSingleClick(Intent intent) {
        if (intent != null) {
            AppWidgetListItem itemView = getItemView(intent);
            if (itemView != null) {
                // A click intent without AW_PROVIDER_CLICK_VIEW_ID passes view id 0.
                itemView.onIconClick(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0), intent);
            }
        }
    }

    @Override
    public void onThreeClick(Intent intent) {
        if (intent != null) {

            AppWidgetListItem itemView = getItemView(intent);
            if (itemView != null) {
                itemView.onTitleClick(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0),intent);
            }
        }
    }
    @Override
    public void openWidgetDesign(Intent intent) {
        if (intent != null) {
            AppWidgetListItem itemView = getItemView(intent);
            if (itemView != null) {
                itemView.onExtraClick(intent.getIntExtra("AW_PROVIDER_CLICK_VIEW_ID", 0),intent);
            }
        }
    }
}
