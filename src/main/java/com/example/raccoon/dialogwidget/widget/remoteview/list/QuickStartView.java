/*
 * Renders the quick-start widget, which holds five alternative list views in one layout and shows
 * only the one matching the configured column count. Every hook that touches the list recomputes
 * its view id through getColumnViewId from the widget style, so data-change notification, adapter
 * binding, empty view and visibility all target the same list. Rows come from QuickStartService
 * through a remote adapter. Item taps open the designer, while the refresh text and collection
 * callbacks only request a redraw of the widget.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class QuickStartView extends WidgetRemoteViewsBase {

    public QuickStartView(Context context, AppWidget appWidget) {
        super(context, R.layout.aw_view_quick_start, appWidget);
    }

    @Override
    public void prepareLayout() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // Tells the host that the visible list's data changed, so the remote adapter behind that
        // list reloads its rows.
        int colViewId = getColumnViewId(widgetStyle.getQuickStartColNum());
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), colViewId);
    }

    /**
     * Columns 1 to 4 map to their own list views. Any other value falls through to the six-column
     * list, including 0, 5, 6 or a negative number, so both 5 and 6 give lv_quick_six_col.
     */
    public static int getColumnViewId(int column) {
        int colViewId;
        switch (column) {
            case 1: {
                colViewId = R.id.lv_quick_one_col;
                break;
            }
            case 2: {
                colViewId = R.id.lv_quick_two_col;
                break;
            }
            case 3: {
                colViewId = R.id.lv_quick_three_col;
                break;
            }
            case 4: {
                colViewId = R.id.lv_quick_four_col;
                break;
            }
            default: {
                colViewId = R.id.lv_quick_six_col;
                break;
            }
        }
        return colViewId;
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setBubbleImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        int colViewId = getColumnViewId(widgetStyle.getQuickStartColNum());
        // All five lists are hidden before the chosen one is shown, so a widget whose column count
        // changed does not keep the old list visible beside the new one.
        setViewVisibility(R.id.lv_quick_four_col, View.GONE);
        setViewVisibility(R.id.lv_quick_three_col, View.GONE);
        setViewVisibility(R.id.lv_quick_two_col, View.GONE);
        setViewVisibility(R.id.lv_quick_six_col, View.GONE);
        setViewVisibility(R.id.lv_quick_one_col, View.GONE);
        setViewVisibility(colViewId, View.VISIBLE);

        // Left, right and bottom padding are a fixed 8 dp converted to pixels. Only the top
        // padding comes from the style, and it is also given in dp.
        int leftPadding = PayResultActivity.Helpers.dpToPx(context, 8.0F);
        int topPadding = PayResultActivity.Helpers.dpToPx(context, widgetStyle.getQuickTopPadding());
        int rightPadding = leftPadding;
        int bottomPadding = leftPadding;
        setViewPadding(R.id.v_quick_canvas, leftPadding, topPadding, rightPadding, bottomPadding);
        // The item-click template and the adapter both go on the same chosen list view, and the
        // adapter intent names QuickStartService as the source of rows.
        setItemClickIntent(colViewId, new Intent());
        setRemoteAdapter(colViewId, new Intent(App.appContext, QuickStartService.class));
        setViewClickIntent(R.id.v_root, new Intent());
    }

    @Override
    public void finishDrawing() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        int colViewId = getColumnViewId(widgetStyle.getQuickStartColNum());
        setViewClickIntent(R.id.tv_refresh, new Intent());
        // Uses the same column mapping as drawContent so the empty view attaches to the visible
        // list.
        setEmptyView(colViewId, R.id.v_quick_empty);
    }

    @Override
    public void bindItemClick(int position, Intent mdata) {
        // Every item tap opens the designer for this widget, whatever the position.
        openDesigner(widget);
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
