/*
 * Draws a countdown block: a title, the number of days until the target date from the widget's
 * feature settings, and a progress bar over the configured span of days. drawContent computes the
 * days, the progress and a done flag, then hands them to setProgressBar with the style's bar
 * colour. Every click, data, config and collection hook passes the widget to
 * FrameWorkWidget.sendRemoteViewUpdate, and an item click opens the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.StringHelper;
import unnamed.TargetWidgetBuilder;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class BlockTimeView extends WidgetRemoteViewsBase {

    @Override
    public void prepareLayout() {
    }

    public BlockTimeView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_block_time, widget);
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

        WidgetFeature wf = widget.getWidgetFeature();
        WidgetStyle ws = widget.getWidgetStyle();
        setStatusBadge(ws.getBubbleColor(), ws.getRoundRadius());
        long days = PayResultActivity.Helpers.daysUntil(wf.getTimeTargetDate());
        setTextViewText(R.id.time_title, firstNonEmpty(wf.getChatContent(), "(未定义)"));
        setTextViewText(R.id.time_days, String.format(Locale.getDefault(), "%d", days));
        setTextColor(R.id.time_title, ws.getFontColor());
        setTextColor(R.id.time_days, ws.getFontColor());
        setTextColor(R.id.time_days_unit, ws.getFontColor());

        int progressMax = wf.getTimeDayNum();
        // Progress counts elapsed days out of the span: a span of 30 with 10 days left gives 20 of
        // 30. Nothing clamps it, so more days left than the span gives a negative value.
        int progress = (int)(wf.getTimeDayNum() - days);
        // done compares the current time with the stored target date value directly, so it depends
        // only on those two values and not on days.
        boolean done = StringHelper.currentTime() > wf.getTimeTargetDate();

        setProgressBar(TargetWidgetBuilder.ThemeColor.applyVisibility(this,ws.getProgressBarColor()),progressMax,progress,done);
        // r. Set Click
        setViewClickIntent(R.id.block_bg_view, new Intent());

    }

    @Override
    public void applyIntentData(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void finishDrawing() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void applyIntentConfig(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
