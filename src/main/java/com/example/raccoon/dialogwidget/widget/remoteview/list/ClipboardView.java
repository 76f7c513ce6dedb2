/*
 * Draws the clipboard widget from its stored style and feature settings and handles its clicks.
 * Unlike the check-in and express views, drawContent builds the real ClipboardAddActivity launch
 * intent up front, carrying the widget's database id, and attaches it to both the add icon and the
 * root view. bindViewClick later reads that id back from the click intent. The list is backed by
 * ClipboardService and refreshed in prepareLayout, and list items open the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ClipboardAddActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.StringDecoder;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ClipboardView extends WidgetRemoteViewsBase {

    public ClipboardView(Context context, AppWidget widget) {
        super(context, R.layout.clipboard_appwidget_base, widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        setBubbleImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());

        // The title comes from the feature's chat content, defaulting to the fixed clipboard
        // title.
        setTextOrDefault(R.id.clipboard_base_txt_title,widgetFeature.getChatContent(),"粘贴板");

        setTextColor(R.id.clipboard_base_txt_title,widgetStyle.getFontColor());

        setTintedDrawable(R.id.clipboard_base_img_stick,R.drawable.ic_clipboard_white_24dp,widgetStyle.getFontColor());

        setTintedDrawable(R.id.clipboard_base_img_top_add, R.drawable.ic_add_white_24dp, widgetStyle.getFontColor());

        setItemClickIntent(R.id.clipboard_base_list, new Intent());

        // The extra key "AW_PROVIDER_WIDGET_DB_ID" must match the key bindViewClick reads, or the
        // add screen will receive 0 as the id.
        Intent intent = new Intent(App.appContext, ClipboardAddActivity.class);
        intent.putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        setViewClickIntent(R.id.clipboard_base_img_top_add, intent);

        // The root view gets the very same intent object as the add icon, id extra included.
        setViewClickIntent(R.id.wdg_main,intent);

        // The list rows come from ClipboardService, started through the application context.
        setRemoteAdapter(R.id.clipboard_base_list, new Intent(App.appContext, ClipboardService.class));
    }

    @Override
    public void finishDrawing() {

    }

    /**
     * The list refresh is keyed by the app-widget id, not by the database id stored in the add
     * intent.
     */
    @Override
    public void prepareLayout() {
        //更新数据
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.clipboard_base_list);
    }

    /**
     * The config intent is not read; the widget is simply resent.
     */
    @Override
    public void applyIntentConfig(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void applyIntentData(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    /**
     * The service intent and widget type are unused; binding only resends the widget.
     */
    @Override
    public void bindCollection(Intent serviceIntent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindViewClick(int i, Intent intent) {
        switch (i){
            case R.id.clipboard_base_img_top_add:
                //添加粘贴板内容，数据库 id 取自点击 intent
                long id = intent.getLongExtra("AW_PROVIDER_WIDGET_DB_ID", 0L);
                // If the click intent has no id extra, 0L is passed on, for example when the
                // intent comes from a view other than the one drawContent prepared.
                intent = new Intent(App.appContext, ClipboardAddActivity.class);
                intent.putExtra(StringDecoder.decodeString(-773823129905L), id);
                // NEW_TASK is required because the activity is launched from the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
                break;
            // Although drawContent gave the root view the add intent, a click routed here with
            // this id only resends the widget.
            case R.id.wdg_main:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
        }
    }

    /**
     * Every list item opens the designer for this widget, whatever its position.
     */
    @Override
    public void bindItemClick(int i, Intent intent) {
        //粘贴板，默认打开设计
        openDesigner(widget);
    }

}
