/*
 * Renders the card-style RSS widget: the list lv_rss_item is fed by RSSCardService, and
 * finishDrawing fills the header texts from a sample item and sets the empty view. Refresh taps
 * and intent callbacks start RSSDataService with an action string that tells a forced update from
 * a click update. bindCollection compares the time since the widget's last update with the
 * interval that RSSView.RefreshInterval picks from the widget's rate code. It then either starts
 * RSSDataService with the widget attached or only redraws.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import unnamed.StringHelper;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class RSSCardView extends WidgetRemoteViewsBase {

    public RSSCardView(Context context, AppWidget appWidget) {
        super(context, R.layout.aw_view_rss_item, appWidget);
    }

    @Override
    public void prepareLayout() {
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lv_rss_item);
    }

    @Override
    public void drawContent() {
        setItemClickIntent(R.id.lv_rss_item, new Intent());
        setRemoteAdapter(R.id.lv_rss_item, new Intent(App.appContext, RSSCardService.class));
    }

    @Override
    public void finishDrawing() {
        // The sample item is built only to supply the title, the feed title and the current time
        // for the three text views below.
        RSSItem rssItem = new RSSItem();
        rssItem.setTitle("当前RSS小部件未配置");
        rssItem.setPubDateTime(new Date().getTime());
        rssItem.setRssTitle("会话微件");
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setTextViewText(R.id.tv_title, rssItem.getTitle());
        setTextViewText(R.id.tv_rss_title, rssItem.getRssTitle());
        // Shows the sample item's timestamp, which is the time of drawing, with both date and time
        // in the device's locale format.
        setTextViewText(R.id.tv_publish_time,
                DateUtils.formatDateTime(context, rssItem.getPubDateTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        setTextColor(R.id.tv_title, widgetStyle.getFontColor());
        setTextColor(R.id.tv_rss_title, widgetStyle.getFontColor());
        setTextColor(R.id.tv_publish_time, widgetStyle.getFontColor());
        // Hides the loading indicator once the texts are filled.
        setViewVisibility(R.id.fmLoading, View.GONE);
        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        setViewClickIntent(R.id.tv_empty, new Intent());
        setEmptyView(R.id.lv_rss_item, R.id.tv_empty);
    }

    @Override
    public void bindItemClick(int position, Intent mdata) {
        openDesigner(widget);
    }

    @Override
    public void applyIntentData(Intent mdata) {
        RSSDataService.startUpdate(widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void applyIntentConfig(Intent mdata) {
        FrameWorkWidget.sendToast("正在更新数据...");
        RSSDataService.startUpdate(widget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void bindViewClick(int icon, Intent mdata) {
        switch (icon) {
            case R.id.iv_refresh:
                applyIntentConfig(mdata);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindCollection(Intent mdata, WidgetType widgetType) {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        long current = StringHelper.currentTime();
        // The data is stale when the elapsed time reaches the interval. With rate code 1 (HOUR,
        // 3,600,000 ms), a last update 5,400,000 ms ago starts the service, while one 1,800,000 ms
        // ago only sends a redraw. Unknown codes use HALF_HOUR.
        if ((current - widget.getUpdateTime()) >= RSSView.RefreshInterval.fromCode(widgetFeature.getRssUpdateRate()).millis) {
            AppWidget appWidget = widget;
            int notifyId = RSSDataService.defaultFlags;
            Intent updateIntent = new Intent(App.appContext, RSSDataService.class);
            // The widget record is attached under the same extra key that TargetView uses for
            // widget data.
            updateIntent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
            App.appContext.startService(updateIntent);
        } else {
            FrameWorkWidget.sendRemoteViewUpdate(widget);
        }
    }
}
