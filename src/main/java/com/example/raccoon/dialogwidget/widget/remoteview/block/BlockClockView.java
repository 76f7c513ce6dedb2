package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

/**
 * Clock block whose time and date views each open an app chosen in the widget feature.
 */
public class BlockClockView extends WidgetRemoteViewsBase {

    @Override
    public void prepareLayout() {
    }

    public BlockClockView(Context context, AppWidget widget) {
        super(context, 2131492930, widget);
        KeepService.updateService();
    }

    @Override
    public void bindViewClick(int viewId, Intent intent) {
        // Both views carry their package in the "pkg" extra set by scheduleUpdate. Other ids are
        // ignored.
        switch (viewId) {
            case 2131296461:
            case 2131296507: {
                String pkg = intent.getStringExtra("pkg");
                // isEmpty also covers a null extra, so an unset package shows the toast instead of
                // launching.
                if (TextUtils.isEmpty(pkg)) {
                    FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.launchApp(pkg);
                }
                break;
            }
        }
    }

    @Override
    public void bindItemClick(int viewId, Intent intent) {
        openDesigner(widget);
    }


    @Override
    public void scheduleUpdate() {
        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();
        setStatusBadge(ws.getBubbleColor(), ws.getRoundRadius());
        setTextColor(2131296461, ws.getFontColor());
        setTextColor(2131296510, ws.getFontColor());
        setTextColor(2131297045, ws.getFontColor());
        // 点击时钟和日期
        setViewClickIntent(2131296461, new Intent().putExtra("pkg", wf.getTimeAppPkgName()));
        // The extras are re-read from the feature on every update, so a changed package takes
        // effect on the next redraw.
        setViewClickIntent(2131296507, new Intent().putExtra("pkg", wf.getDateAppPkgName()));
    }



    @Override
    public void cancelUpdate() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    /**
     * Unlike the other blocks, new intent data does not trigger a redraw here.
     */
    @Override
    public void applyIntentData(Intent intent) {
        // Do Nothing
    }


    @Override
    public void applyIntentConfig(Intent intent) {

    }
}
