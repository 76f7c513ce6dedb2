package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

/**
 * Counter block. Clicking the content text adds one, and clicking the number subtracts one.
 */
public class BlockCountToolView extends WidgetRemoteViewsBase {

    @Override
    public void prepareLayout() {
    }

    public BlockCountToolView(Context context, AppWidget widget) {
        super(context, 2131492931, widget);
    }

    @Override
    public void bindViewClick(int viewId, Intent intent) {
        WidgetFeature wf = widget.getWidgetFeature();
        // There is no lower or upper bound, so the count can drop below zero.
        switch (viewId) {
            case 2131296994: {
                wf.setCountNum(wf.getCountNum() + 1);
                break;
            }
            case 2131296499: {
                wf.setCountNum(wf.getCountNum() - 1);
                break;
            }
        }
        // Saved and redrawn on every click, even for an id that matched neither case.
        wf.update(wf.getId());
        FrameWorkWidget.sendRemoteViewUpdate(widget);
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
        // isEmpty covers both null and "". The summary view is then hidden so it takes no space.
        if (TextUtils.isEmpty(wf.getSummaryText())) {
            setViewVisibility(2131296937, View.GONE);
        } else {
            setViewVisibility(2131296937, View.VISIBLE);
            setTextViewText(2131296937, wf.getSummaryText());
        }
        setTextViewText(2131296994, wf.getChatContent());
        // Concatenation turns the int into text, e.g. -3 becomes "-3".
        setTextViewText(2131296499, wf.getCountNum()+"");
        setTextColor(2131296994, ws.getFontColor());
        setTextColor(2131296937, ws.getFontColor());
        setTextColor(2131296499, ws.getFontColor());
        // r. Set Click
        setViewClickIntent(2131296499, new Intent());
        setViewClickIntent(2131296994, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void applyIntentConfig(Intent intent) {

    }


    @Override
    public void cancelUpdate() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
