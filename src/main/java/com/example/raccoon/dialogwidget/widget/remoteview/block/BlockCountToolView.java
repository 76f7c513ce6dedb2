/*
 * Draws a tally counter block: tapping the content text adds one to the stored count, and tapping
 * the number subtracts one. bindViewClick changes the count on the widget's feature record and
 * saves it through update with the record's own id. It then passes the widget to
 * FrameWorkWidget.sendRemoteViewUpdate. drawContent shows the stored count, the content text and
 * an optional summary.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class BlockCountToolView extends WidgetRemoteViewsBase {

    @Override
    public void prepareLayout() {
    }

    public BlockCountToolView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_block_count_tool, widget);
    }

    @Override
    public void bindViewClick(int viewId, Intent intent) {
        WidgetFeature wf = widget.getWidgetFeature();
        // Any other id leaves the count as it is but still saves the record and passes the widget
        // on. The count has no lower or upper bound here, so repeated taps on the number take it
        // below zero.
        switch (viewId) {
            case R.id.tv_content: {
                wf.setCountNum(wf.getCountNum() + 1);
                break;
            }
            case R.id.count_number: {
                wf.setCountNum(wf.getCountNum() - 1);
                break;
            }
        }
        wf.update(wf.getId());
        FrameWorkWidget.sendRemoteViewUpdate(widget);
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
        // An empty or null summary hides its view rather than leaving a blank line. The other
        // branch sets VISIBLE again because an earlier draw may have hidden the view.
        if (TextUtils.isEmpty(wf.getSummaryText())) {
            setViewVisibility(R.id.count_summary, View.GONE);
        } else {
            setViewVisibility(R.id.count_summary, View.VISIBLE);
            setTextViewText(R.id.count_summary, wf.getSummaryText());
        }
        setTextViewText(R.id.tv_content, wf.getChatContent());
        // Concatenating with "" turns the int into its decimal text, so -3 shows as "-3".
        setTextViewText(R.id.count_number, wf.getCountNum()+"");
        setTextColor(R.id.tv_content, ws.getFontColor());
        setTextColor(R.id.count_summary, ws.getFontColor());
        setTextColor(R.id.count_number, ws.getFontColor());
        // r. Set Click
        setViewClickIntent(R.id.count_number, new Intent());
        setViewClickIntent(R.id.tv_content, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void applyIntentConfig(Intent intent) {

    }


    @Override
    public void finishDrawing() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
