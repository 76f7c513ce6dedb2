/*
 * Builds the remote views for a count-down/count-up list widget. drawContent styles the bubble,
 * title and tinted icons, wires click intents and binds wm_daylist to TimeListService, whose
 * factory supplies the rows. finishDrawing gives the refresh button its click intent and makes it
 * the list's empty view, and prepareLayout asks the host to reload the list data. Photo and
 * refresh clicks, as well as incoming data, config and collection intents, only request a widget
 * redraw through FrameWorkWidget. The new button opens TimeListAddActivity.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.TimeListAddActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;
import unnamed.WidgetRemoteViewsBase;

/**
 * 倒/正计时列表组件
 */

public class TimeListView extends WidgetRemoteViewsBase {

    /**
     * The view ids used below refer to views in the widget_timelist layout.
     */
    public TimeListView(Context context, AppWidget widget) {
        super(context, R.layout.widget_timelist, widget);
    }

    /**
     * Makes the host re-query the factory behind wm_daylist. It must use the same list id that
     * drawContent passes to setRemoteAdapter.
     */
    @Override
    public void prepareLayout() {
        //通知列表视图数据更新
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
                widget.getAppWidgetId(), R.id.wm_daylist);
    }

    @Override
    public void bindViewClick(int id, Intent clickIntent) {
        // Ids not listed here fall through and do nothing.
        switch (id){
            case R.id.wm_roomPhoto:
                // Tapping the cover photo has the same effect as the refresh button: a redraw
                // request for this widget.
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
            case R.id.wm_btnNew:
                int mode = TimeListAddActivity.DEFAULT_ID;
                Intent TimeListAddIntent = new Intent(App.appContext, TimeListAddActivity.class);
                // The activity is started from the application context rather than an Activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK. Unlike the to-do widget, no widget id
                // is attached to this intent.
                TimeListAddIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(TimeListAddIntent);
                break;
            case R.id.wm_btnRefresh:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
        }
    }

    @Override
    public void bindItemClick(int id, Intent clickIntent) {
        // The clicked row id is ignored, so any row opens the designer for this widget.
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        // The style supplies the bubble, colors and icons, while the feature supplies only the
        // title text.
        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();

        //气泡样式
        setBubbleImage(ws.getImgBgPath(), ws.getRoundRadius());
        setStatusBadge(ws.getBubbleColor(), ws.getRoundRadius());
        //标题和简要描述
        setTextOrDefault(R.id.wm_roomName, wf.getChatContent(), "倒/正计时");
        setTextColor(R.id.wm_roomName, ws.getFontColor());
        //刷新按钮和新增按钮和封面按钮
        setTintedDrawable(R.id.wm_timelist_icon, R.drawable.tb_list_line, ws.getFontColor());
        setTintedDrawable(R.id.wm_btnNew, R.drawable.tb_append, ws.getFontColor());
        setTintedDrawable(R.id.wm_btnRefresh, R.drawable.tb_refresh, ws.getFontColor());
        //列表数据
        setItemClickIntent(R.id.wm_daylist, new Intent());
        setViewClickIntent(R.id.wm_btnNew, new Intent());
        setViewClickIntent(R.id.wm_roomPhoto, new Intent());
        // TimeListService supplies the rows. The refresh button gets its click intent in
        // finishDrawing instead.
        setRemoteAdapter(R.id.wm_daylist, new Intent(App.appContext, TimeListService.class));
    }

    @Override
    public void finishDrawing() {
        //刷新按钮触发更新
        setViewClickIntent(R.id.wm_btnRefresh, new Intent());
        //列表为空时显示刷新按钮
        setEmptyView(R.id.wm_daylist, R.id.wm_btnRefresh);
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
        // Neither the intent nor the widget type is used. A redraw is requested instead.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

}
