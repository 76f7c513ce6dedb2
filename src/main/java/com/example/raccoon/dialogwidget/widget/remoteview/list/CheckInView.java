/*
 * Draws the check-in widget from the stored AppWidget's style and feature settings and handles its
 * clicks. drawContent paints the badge, background image, tinted icons and title, then backs the
 * event list with CheckInService; prepareLayout tells AppWidgetManager that the list's data
 * changed so its factory reloads. In bindViewClick, the add icon opens CheckInAddActivity with the
 * widget's database id, and the settings icon starts CheckInDataService with the whole AppWidget.
 * List items open the designer, while the config, data and collection callbacks just ask
 * FrameWorkWidget to resend the widget.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.CheckInAddActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.CheckInDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.StringDecoder;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class CheckInView extends WidgetRemoteViewsBase {

    public CheckInView(Context context, AppWidget widget) {
        super(context, R.layout.check_in_appwidget_base, widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        setBubbleImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());

        // All three icons are tinted with the style's font colour, the same colour the title text
        // gets below.
        setTintedDrawable(R.id.check_in_base_img_state, R.drawable.state_ok_green_default, widgetStyle.getFontColor());

        setTintedDrawable(R.id.check_in_base_img_top_add, R.drawable.ic_add_white_24dp, widgetStyle.getFontColor());

        setTintedDrawable(R.id.check_in_base_img_event_setting, R.drawable.ic_setting_white_24dp, widgetStyle.getFontColor());

        // The title comes from the feature's chat content, with the fixed check-in title as its
        // default.
        setTextOrDefault(R.id.check_in_base_txt_event_name, widgetFeature.getChatContent(), "今日打卡");

        setTextColor(R.id.check_in_base_txt_event_name, widgetStyle.getFontColor());

        // This intent carries no extras; the add action's activity intent is built in
        // bindViewClick instead.
        setViewClickIntent(R.id.check_in_base_img_top_add, new Intent());

        setItemClickIntent(R.id.check_in_base_list_event_entry, new Intent());

        // The list rows come from CheckInService, whose factory is constructed from the intent the
        // service receives.
        setRemoteAdapter(R.id.check_in_base_list_event_entry, new Intent(context,CheckInService.class));

        setViewClickIntent(R.id.wdg_main,new Intent());

    }

    /**
     * The refresh is keyed by the app-widget id, not the database id, because that is the id
     * AppWidgetManager knows this widget by.
     */
    @Override
    public void prepareLayout() {
        //notify the view to refresh
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.check_in_base_list_event_entry);
    }

    /**
     * The config intent is not read; the widget is simply resent through FrameWorkWidget.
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
     * The settings icon doubles as the list's empty view, so when there are no check-in entries,
     * the visible control is the one that starts CheckInDataService in bindViewClick.
     */
    @Override
    public void finishDrawing() {
        setViewClickIntent(R.id.check_in_base_img_event_setting, new Intent());
        setEmptyView(R.id.check_in_base_list_event_entry, R.id.check_in_base_img_event_setting);
    }

    /**
     * The service intent and widget type are not used; binding the collection only resends the
     * widget.
     */
    @Override
    public void bindCollection(Intent serviceIntent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindViewClick(int id, Intent intent) {
        switch (id){
            case R.id.check_in_base_img_top_add:
                //添加打卡
                long widgetId = widget.getId();
                intent = new Intent(App.appContext, CheckInAddActivity.class);
                // The extra holds widget.getId(), the database id rather than the app-widget id,
                // under a key produced by StringDecoder.
                intent.putExtra(StringDecoder.decodeString(-1688651163953L),widgetId);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
                break;
            case R.id.check_in_base_img_event_setting:
                //跳转打卡数据更新的服务
                AppWidget widget = this.widget;
                intent = new Intent(App.appContext, CheckInDataService.class);
                intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
                App.appContext.startService(intent);
                break;
            // Any other view id just resends the widget.
            default:
                FrameWorkWidget.sendRemoteViewUpdate(this.widget);
                break;
        }
    }

    /**
     * Every item opens the designer for this widget, whatever its position or click intent.
     */
    @Override
    public void bindItemClick(int i, Intent intent) {
        //打开设计
        openDesigner(widget);
    }

}
