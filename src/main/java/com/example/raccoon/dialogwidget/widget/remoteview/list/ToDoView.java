package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ToDoAddActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;
import unnamed.StringDecoder;
import unnamed.WidgetRemoteViewsBase;

/**
 *待办清单组件
 */

public class ToDoView extends WidgetRemoteViewsBase {

    /**
     * The view ids used below refer to views in the widget_todolist layout.
     */
    public ToDoView(Context context, AppWidget widget) {
        super(context, R.layout.widget_todolist, widget);
    }

    @Override
    public void prepareLayout() {
        //通知列表视图数据更新
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(
                widget.getAppWidgetId(), R.id.wm_todo_list);
    }

    @Override
    public void bindViewClick(int id, Intent clickIntent) {
        //点击新增待办或更新组件
        switch (id){
            // Tapping the cover photo does the same as the refresh button: it requests a redraw.
            case R.id.wm_roomPhoto:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
            case R.id.wm_todo_btnNew:
                // getId() is the stored widget record's id, not the getAppWidgetId() value used in
                // prepareLayout.
                long widgetId = widget.getId();
                int mode = ToDoAddActivity.defaultId;
                Intent TodoAddIntent = new Intent(App.appContext, ToDoAddActivity.class);
                // The add screen receives the record id as a long extra under a key produced by
                // StringDecoder.
                TodoAddIntent.putExtra(StringDecoder.decodeString(-4222681868593L), widgetId);
                // The start comes from the application context rather than an Activity, so Android
                // requires FLAG_ACTIVITY_NEW_TASK.
                TodoAddIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(TodoAddIntent);
                break;
            case R.id.wm_todo_btnRefresh:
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

        //通用样式设置
        //气泡样式
        setBubbleImage(ws.getImgBgPath(), ws.getRoundRadius());
        setStatusBadge(ws.getBubbleColor(), ws.getRoundRadius());
        //标题和简要描述
        setTextOrDefault(R.id.wm_todo_title, wf.getChatContent(), "待办清单");
        setTextColor(R.id.wm_todo_title, ws.getFontColor());
        //添加按钮和更新按钮和封面按钮
        setTintedDrawable(R.id.wm_todo_icon, R.drawable.tb_todolist, ws.getFontColor());
        // The new and refresh buttons take the title's font color so they match it on the bubble.
        setTintedDrawable(R.id.wm_todo_btnNew, R.drawable.tb_append, ws.getFontColor());
        setTintedDrawable(R.id.wm_todo_btnRefresh, R.drawable.tb_refresh, ws.getFontColor());

        //列表详情配置
        setItemClickIntent(R.id.wm_todo_list, new Intent());
        setViewClickIntent(R.id.wm_todo_btnNew, new Intent());
        setViewClickIntent(R.id.wm_roomPhoto, new Intent());
        //动态写入远程视图布局数据
        setRemoteAdapter(R.id.wm_todo_list, new Intent(App.appContext, ToDoService.class));
    }

    @Override
    public void finishDrawing() {
        //触发刷新按钮视图
        setViewClickIntent(R.id.wm_todo_btnRefresh, new Intent());
        //待办列表空白视图可点击刷新
        setEmptyView(R.id.wm_todo_list, R.id.wm_todo_btnRefresh);
    }

    @Override
    public void applyIntentData(Intent intent) {
        // The intent's contents are not read. Any data push just redraws the widget.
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
}
