/*
 * Draws a clock block whose time and date views each open an app chosen in the widget's feature
 * settings. drawContent applies the style colours and tags each view's click intent with a "pkg"
 * extra. bindViewClick reads that extra back to launch the package, or shows a toast when none is
 * set. The constructor calls KeepService.updateService after the layout is set. An item click
 * opens the designer, a collection update passes the widget to
 * FrameWorkWidget.sendRemoteViewUpdate, and data and config intents are ignored.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class BlockClockView extends WidgetRemoteViewsBase {

    @Override
    public void prepareLayout() {
    }

    public BlockClockView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_block_clock, widget);
        KeepService.updateService();
    }

    @Override
    public void bindViewClick(int viewId, Intent intent) {
        // Both views carry their package in the "pkg" extra set by drawContent. Other ids are
        // ignored.
        switch (viewId) {
            case R.id.block_clock_time:
            case R.id.block_clock_date_box: {
                String pkg = intent.getStringExtra("pkg");
                // getStringExtra yields null when the extra is absent, and isEmpty treats null and
                // "" alike, so an unset package in either form ends in the toast.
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
    public void drawContent() {
        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();
        setStatusBadge(ws.getBubbleColor(), ws.getRoundRadius());
        setTextColor(R.id.block_clock_time, ws.getFontColor());
        setTextColor(R.id.block_clock_date, ws.getFontColor());
        setTextColor(R.id.block_clock_week, ws.getFontColor());
        // 点击时钟和日期
        setViewClickIntent(R.id.block_clock_time, new Intent().putExtra("pkg", wf.getTimeAppPkgName()));
        // The intent goes on the date box rather than the date text alone, so the box's id is the
        // one bindViewClick must match.
        setViewClickIntent(R.id.block_clock_date_box, new Intent().putExtra("pkg", wf.getDateAppPkgName()));
    }



    @Override
    public void finishDrawing() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void applyIntentData(Intent intent) {
        // Do Nothing
    }


    @Override
    public void applyIntentConfig(Intent intent) {

    }
}
