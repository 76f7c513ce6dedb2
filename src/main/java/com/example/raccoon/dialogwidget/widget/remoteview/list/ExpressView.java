/*
 * Draws the express parcel widget from its stored style and feature settings and handles its
 * clicks. drawContent sets the background, badge, tinted icons and title, and backs the parcel
 * list with ExpressService. finishDrawing makes the settings icon the list's empty view, and
 * prepareLayout asks AppWidgetManager to refresh the list. In bindViewClick, the add icon opens
 * ExpressAddActivity with no extras, while the settings icon and root view only resend the widget;
 * list items open the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ExpressAddActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ExpressView extends WidgetRemoteViewsBase {

    public ExpressView(Context context, AppWidget widget) {
        super(context, R.layout.express_appwidget_base, widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();

        WidgetFeature widgetFeature = widget.getWidgetFeature();

        setBubbleImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());

        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        // The title comes from the feature's chat content, defaulting to the fixed parcel title.
        setTextOrDefault(R.id.express_base_txt_express_title, widgetFeature.getChatContent(), "我的快递");

        setTextColor(R.id.express_base_txt_express_title, widgetStyle.getFontColor());

        // All three icons share the font colour used for the title.
        setTintedDrawable(R.id.express_base_img_stick, R.drawable.ic_express_package_white_24dp, widgetStyle.getFontColor());

        setTintedDrawable(R.id.express_base_img_top_add, R.drawable.ic_add_white_24dp, widgetStyle.getFontColor());

        setTintedDrawable(R.id.express_base_img_express_setting, R.drawable.ic_setting_circle_white_24dp, widgetStyle.getFontColor());

        // These intents carry no extras; what each click does is decided by view id in
        // bindViewClick and bindItemClick.
        setItemClickIntent(R.id.express_base_list_express_entry, new Intent());

        setViewClickIntent(R.id.express_base_img_top_add, new Intent());

        setViewClickIntent(R.id.wdg_main,new Intent());

        // The parcel rows come from ExpressService via the application context.
        setRemoteAdapter(R.id.express_base_list_express_entry, new Intent(App.appContext, ExpressService.class));


    }

    /**
     * With no parcels listed, the settings icon is shown in the list's place, and it keeps its own
     * click intent.
     */
    @Override
    public void finishDrawing() {
        setViewClickIntent(R.id.express_base_img_express_setting, new Intent());
        setEmptyView(R.id.express_base_list_express_entry, R.id.express_base_img_express_setting);
    }

    /**
     * Keyed by the app-widget id, so only this widget's parcel list is reloaded.
     */
    @Override
    public void prepareLayout() {
        //刷新列表数据
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.express_base_list_express_entry);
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
    public void bindViewClick(int id, Intent intent) {
        switch (id) {
            case R.id.express_base_img_top_add:
                // No widget id is attached here, unlike the check-in and clipboard add screens;
                // NEW_TASK is needed because the start comes from the application context.
                intent = new Intent(App.appContext, ExpressAddActivity.class);
                //快递助手添加快递
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(intent);
                break;
            // The settings icon, which is also the empty view, just resends the widget.
            case R.id.express_base_img_express_setting:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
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
        //快递助手，默认打开设计
        openDesigner(widget);
    }

}
