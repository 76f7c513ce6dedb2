/*
 * Builds the remote views for an app-usage widget that shows one of two list views chosen by the
 * style's column count. getUsageColumnViewId maps that count to a list id. drawContent shows only
 * that list and binds it to UsageStatusService, and finishDrawing sets its empty view.
 * prepareLayout asks the host to reload the same list. Any view click, data, config or collection
 * intent only requests a redraw, while a row click opens the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;
import unnamed.WidgetRemoteViewsBase;

/**
 * 使用时长用量状态视图
 */

public class UsageStatusView extends WidgetRemoteViewsBase {

    public UsageStatusView(Context context, AppWidget widget) {
        super(context, R.layout.widget_app_dash, widget);
        // This runs on every construction, so each rebuild of this widget's views calls
        // KeepService.updateService().
        KeepService.updateService();
    }

    @Override
    public void prepareLayout() {
        WidgetStyle ws = widget.getWidgetStyle();
        // prepareLayout, drawContent and finishDrawing must all map the column count the same
        // way, or a hidden list gets refreshed.
        int layoutId = getUsageColumnViewId(ws.getUsageColNum());
        //通知多列视图数据更新
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
                widget.getAppWidgetId(), layoutId);
    }

    @Override
    public void bindViewClick(int id, Intent clickIntent) {
        //任意点击都更新组件
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindItemClick(int id, Intent clickIntent) {
        // The clicked row id is ignored, so any row opens the designer for this widget.
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle ws = widget.getWidgetStyle();
        // Both lists are fed by the same service, and only the intent's target list changes with
        // the column count.
        Intent serviceIntent = new Intent(App.appContext, UsageStatusService.class);

        //根据列数选择列表视图
        int layoutId = getUsageColumnViewId(ws.getUsageColNum());
        //先隐藏两种列表，再显示当前列数对应的列表
        setViewVisibility(R.id.wm_daylist1, View.GONE);
        setViewVisibility(R.id.wm_daylist2, View.GONE);
        setViewVisibility(layoutId, View.VISIBLE);

        //使用远程视图工厂遍历应用列表数据
        setRemoteAdapter(layoutId, serviceIntent);
        //设置列表项点击响应
        setItemClickIntent(layoutId, new Intent());
        //点击触发更新
        setViewClickIntent(R.id.wm_roomPhoto, new Intent());
    }

    @Override
    public void finishDrawing() {
        WidgetStyle ws = widget.getWidgetStyle();
        int layoutId = getUsageColumnViewId(ws.getUsageColNum());
        //按钮点击和列表空白视图
        setViewClickIntent(R.id.wm_Money_add, new Intent());
        // When the chosen list has no rows, wm_text_page is shown in its place.
        setEmptyView(layoutId, R.id.wm_text_page);
    }

    @Override
    public void applyIntentData(Intent intent) {
        // The intent is not read. Any data push just redraws the widget.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void applyIntentConfig(Intent intent) {
        // Config intents are likewise ignored apart from triggering a redraw.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindCollection(Intent clickIntent, WidgetType type) {
        // Neither the intent nor the widget type is used. A redraw is requested.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    //返回多列视图编号
    public static int getUsageColumnViewId(int columnCount) {
        // A count of 0 selects wm_daylist2, and any other value, such as 1, 2 or a negative count,
        // selects wm_daylist1. drawContent hides both lists and shows only the returned one.
        return columnCount == 0 ? R.id.wm_daylist2 : R.id.wm_daylist1;
    }

}
