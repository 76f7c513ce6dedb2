/*
 * Renders the target widget, whose list core_collection is fed by TargetService and shows an
 * add-target prompt when empty. The add button's intent carries the widget record and a sample
 * target item. When a click on that button comes back through bindViewClick, the incoming intent
 * is redirected to TargetActionActivity. The refresh text and the collection callback only request
 * a redraw.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class TargetView extends WidgetRemoteViewsBase {

    public TargetView(Context context, AppWidget appWidget) {
        super(context, R.layout.aw_view_target, appWidget);
    }

    @Override
    public void prepareLayout() {
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.core_collection);
    }

    @Override
    public void drawContent() {
        setItemClickIntent(R.id.core_collection, new Intent());
        setRemoteAdapter(R.id.core_collection, new Intent(App.appContext, TargetService.class));
    }

    @Override
    public void finishDrawing() {
        // A sample item prefilled for the add screen, with a title, an encouragement text and a
        // unit, a target of 1 and a current count of 0.
        TargetItem targetItem = new TargetItem();
        targetItem.setEncourage("点我添加");
        targetItem.setTargetNum(1);
        targetItem.setCurrentNum(0);
        targetItem.setTitle("现在添加一个目标");
        targetItem.setUnit("个");
        Intent launchIntent = new Intent()
                .putExtra("AW_PROVIDER_WIDGET_DATA", widget)
                .putExtra("TARGET_ITEM_DATA", targetItem);
        setViewClickIntent(R.id.iv_add_target, launchIntent);
        setViewClickIntent(R.id.tv_refresh, new Intent());
        setEmptyView(R.id.core_collection, R.id.tv_add_target);
    }

    @Override
    public void bindItemClick(int position, Intent mdata) {

    }

    @Override
    public void applyIntentData(Intent mdata) {

    }

    @Override
    public void applyIntentConfig(Intent mdata) {

    }

    @Override
    public void bindViewClick(int icon, Intent mdata) {
        switch (icon) {
            case R.id.iv_add_target:
                SimpleDateFormat format = TargetActionActivity.dateFormat;
                // The incoming click intent is retargeted at the activity and keeps whatever
                // extras it carries. FLAG_ACTIVITY_NEW_TASK is required because the activity is
                // started from the application context rather than from an activity.
                mdata.setClass(App.appContext, TargetActionActivity.class);
                mdata.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(mdata);
                break;
            case R.id.tv_refresh:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindCollection(Intent mdata, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
