/*
 * Draws a block widget showing battery capacity, temperature, voltage and technology, read from
 * the static batteryInfo shared by every instance. The constructor records the widget's type in
 * WidgetRegistry.widgets under its app widget id, but only while AppWidgetManager still knows that
 * id. It then calls KeepService.updateService. drawContent fills the texts and colours from the
 * widget's style. The click, data, config and collection hooks all pass the widget to
 * FrameWorkWidget.sendRemoteViewUpdate, while an item click opens the designer instead.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.BatteryInfo;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.WidgetRegistry;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class BlockBatteryView extends WidgetRemoteViewsBase {

    /**
     * One static instance serves all battery blocks, so whatever code changes it changes what
     * every block shows on its next drawContent.
     */
    public static BatteryInfo batteryInfo = new BatteryInfo();


    @Override
    public void prepareLayout() {
    }

    public BlockBatteryView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_block_battery, widget);
        ConcurrentHashMap<Integer, WidgetRegistry.WidgetState> widgets = WidgetRegistry.widgets;
        // getAppWidgetInfo returns null for an id the host no longer has bound, so no registry
        // entry is made for it. put replaces any earlier entry for the same id.
        if (AppWidgetManager.getInstance(App.appContext).getAppWidgetInfo(widget.getAppWidgetId()) != null) {
            ConcurrentHashMap<Integer, WidgetRegistry.WidgetState> widget_map = widgets;
            Integer app_widget_id = widget.getAppWidgetId();
            WidgetRegistry.WidgetState val = new WidgetRegistry.WidgetState();
            widget.getId();
            widget.getAppWidgetId();
            val.type = widget.getAppWidgetType();
            widget_map.put(app_widget_id, val);
        }
        KeepService.updateService();
    }

    @Override
    public void bindViewClick(int viewId, Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindItemClick(int viewId, Intent intent) {
        openDesigner(widget);
    }



    @Override
    public void drawContent() {
        WidgetStyle ws = widget.getWidgetStyle();
        setStatusBadge(ws.getBubbleColor(), ws.getRoundRadius());
        setTextViewText(R.id.battery_capacity, batteryInfo.getBatCapacity());
        setTextViewText(R.id.battery_title, "电池信息");
        // Joins the three readings with units: temperature 31, voltage 4.1 and technology Li-ion
        // give "31℃/4.1V/Li-ion".
        setTextViewText(R.id.battery_detail, String.format("%s℃/%sV/%s", batteryInfo.getTemperature(), batteryInfo.getVoltage(), batteryInfo.getTechnology()));
        setTextColor(R.id.battery_capacity, ws.getFontColor());
        setTextColor(R.id.battery_detail, ws.getFontColor());
        setTextColor(R.id.battery_title, ws.getFontColor());
        setTextColor(R.id.battery_unit, ws.getFontColor());
        // r. Set Click
        setViewClickIntent(R.id.block_bg_view, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void applyIntentConfig(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void finishDrawing() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
