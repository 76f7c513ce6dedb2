/*
 * Draws a block that shows a random integer between two configured bounds, picked anew on every
 * drawContent. The refresh view is the only click that bindViewClick acts on, and it passes the
 * widget to FrameWorkWidget.sendRemoteViewUpdate. The data, config and collection hooks do the
 * same, while an item click opens the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class BlockRandomView extends WidgetRemoteViewsBase {

    @Override
    public void prepareLayout() {
    }

    public BlockRandomView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_block_random, widget);
    }

    @Override
    public void bindViewClick(int viewId, Intent intent) {
        switch (viewId) {
            case R.id.random_refresh:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
        }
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
        // 交换代码
        int start;
        int end;
        // Bounds stored in either order work: start 9 and end 2 become start 2 and end 9 before
        // the draw.
        if (wf.getRandomStart() > wf.getRandomEnd()) {
            start = wf.getRandomEnd();
            end = wf.getRandomStart();
        } else {
            end = wf.getRandomEnd();
            start = wf.getRandomStart();
        }
        // Both bounds unset: default upper bound
        if (start == end && start == 0) {
            end = 20;
        }
        double rand = Math.random();
        // Math.random is in [0,1) and floor rounds down, so both ends are inclusive. Start 3 and
        // end 7 give rand*5+3 in [3,8), i.e. 3 to 7. Equal nonzero bounds always give that value.
        int num = (int) Math.floor(rand * (end - start + 1) + start);
        setTextViewText(R.id.random_number, num+"");
        // r. Set Click
        setViewClickIntent(R.id.random_refresh, new Intent());
        // The background gets a click intent too, but bindViewClick matches only the refresh id,
        // so a background tap does nothing there.
        setViewClickIntent(R.id.block_bg_view, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void applyIntentConfig(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }


    @Override
    public void finishDrawing() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
