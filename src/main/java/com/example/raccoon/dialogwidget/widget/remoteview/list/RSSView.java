/*
 * Renders the RSS list widget with a styled header: a title, optional avatar views, tinted loading
 * and refresh icons, and the list lv_rss_item fed by RSSService. The refresh icon carries an
 * update action plus this widget's id. Taps on it route to applyIntentConfig, which shows a toast
 * and starts RSSDataService, while other view taps only redraw. bindCollection uses
 * RefreshInterval to decide whether the stored data is stale enough to start RSSDataService, and
 * RSSCardView reuses the same enum.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.StringHelper;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class RSSView extends WidgetRemoteViewsBase {

    public RSSView(Context context, AppWidget appWidget) {
        super(context, R.layout.aw_view_rss, appWidget);
    }

    @Override
    public void prepareLayout() {
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lv_rss_item);
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        setBubbleImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        setTextOrDefault(R.id.tv_title, widgetFeature.getChatContent(), "RSS订阅");

        // A flag of 0 shows both avatar views, and any other value hides them.
        if (widgetFeature.getRssTitleShow() == 0) {
            setViewVisibility(R.id.iv_avatar, View.VISIBLE);
            setViewVisibility(R.id.tv_initial_avatar, View.VISIBLE);
        } else {
            setViewVisibility(R.id.iv_avatar, View.GONE);
            setViewVisibility(R.id.tv_initial_avatar, View.GONE);
        }

        setTextColor(R.id.tv_title, widgetStyle.getFontColor());
        // Both icons are tinted with the font color so they match the title text.
        setTintedDrawable(R.id.fmLoading, R.drawable.ic_info_outline_white_24dp, widgetStyle.getFontColor());
        setTintedDrawable(R.id.iv_refresh, R.drawable.ic_refresh_white_24dp, widgetStyle.getFontColor());

        setViewClickIntent(R.id.v_root, new Intent());
        setItemClickIntent(R.id.lv_rss_item, new Intent());
        // The refresh click intent carries the click-update action and a one-element array holding
        // this widget's id in the standard widget-ids extra.
        Intent refresh = new Intent();
        refresh.setAction("AW_PROVIDER_CLICK_UPDATE");
        refresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widget.getAppWidgetId()});
        setViewClickIntent(R.id.iv_refresh, refresh);
        setRemoteAdapter(R.id.lv_rss_item, new Intent(App.appContext, RSSService.class));
    }

    @Override
    public void finishDrawing() {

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
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
        }
    }

    @Override
    public void bindCollection(Intent mdata, WidgetType widgetType) {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        long current = StringHelper.currentTime();
        // When the data is stale, a redraw is requested before the service is started; otherwise
        // only the redraw is sent. For example, rate code 0 gives 1,800,000 ms, so an update
        // 2,000,000 ms old triggers the service.
        if ((current - widget.getUpdateTime()) >= RefreshInterval.fromCode(widgetFeature.getRssUpdateRate()).millis) {
            FrameWorkWidget.sendRemoteViewUpdate(widget);
            AppWidget appWidget = widget;
            int notifyId = RSSDataService.defaultFlags;
            Intent updateIntent = new Intent(App.appContext, RSSDataService.class);
            updateIntent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
            App.appContext.startService(updateIntent);
        } else {
            FrameWorkWidget.sendRemoteViewUpdate(widget);
        }
    }

    /**
     * Codes are the strings "0" to "3", and the periods are 30 min, 1 h, 2 h and 24 h. Each
     * product is small enough to compute in int before widening to long; the largest, 24 h, is
     * 86,400,000.
     */
    public enum RefreshInterval {
        HALF_HOUR("0", 30 * 60 * 1000), // 半小时
        HOUR("1", 60 * 60 * 1000), // 一小时
        TWO_HOUR("2", 2 * 60 * 60 * 1000), // 两小时
        CLOCK("3", 24 * 60 * 60 * 1000);

        public String code;
        public long millis;

        RefreshInterval(String code, long millis) {
            this.code = code;
            this.millis = millis;
        }

        /**
         * Converts the int code to its decimal string and scans values() in order. A code with no
         * match, such as 7 or -1, leaves the HALF_HOUR default, while fromCode(2) yields TWO_HOUR
         * with 7,200,000 ms.
         */
        public static RefreshInterval fromCode(int currentCode) {
            RefreshInterval rp = HALF_HOUR;
            String currentCodeStr = currentCode + "";
            for (RefreshInterval refreshPeriod : values()) {
                if (refreshPeriod.code.equals(currentCodeStr)) {
                    rp = refreshPeriod;
                    break;
                }
            }
            return rp;
        }
    }
}
