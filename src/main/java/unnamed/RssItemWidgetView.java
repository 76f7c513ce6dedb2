/*
 * Renders one RSS item as a row of a widget list and handles that row's clicks. populateViews
 * fills in the title, source and publish time, and colors them from the widget style. It stores
 * the item link in the row's fill-in intent and shows a cropped, rounded 64 dp thumbnail when a
 * cached image exists and getRssLoadImg() is 0. A title click starts a data refresh. An icon click
 * reads the link back and opens it through DrawboardActivity or a fresh RssWebActivity, depending
 * on getRssLoadCache(). An extra click reopens WidgetDesignActivity for this widget.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.RssWebActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class RssItemWidgetView extends AppWidgetListItem<RSSItem> {
    
    public RssItemWidgetView(Context ctx, AppWidget widget) {
        super(ctx, widget, R.layout.appwidget_rss_card_item);
    }
    
    public void populateViews() {
        WidgetFeature feature = widget.getWidgetFeature();
        WidgetStyle style = widget.getWidgetStyle();
        
        setTextViewText(R.id.rss_item_title, data.getTitle());
        setTextViewText(R.id.rss_item_source, data.getRssTitle());
        // The publish time shows both date and time, formatted for the device locale.
        setTextViewText(R.id.rss_item_time,
                DateUtils.formatDateTime(context,
                        data.getPubDateTime(),
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        
        setTextColor(R.id.rss_item_title, style.getFontColor());
        setTextColor(R.id.rss_item_source, style.getFontColor());
        setTextColor(R.id.rss_item_time, style.getFontColor());
        
        // The status badge takes its color and corner radius from the same style.
        setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
        
        Intent clickIntent = new Intent();
        // The link travels in the per-row fill-in intent under URL_INTENT_KEY, and onIconClick
        // reads it back with the same key.
        clickIntent.putExtra("URL_INTENT_KEY", data.getLink());
        fillClickIntent(R.id.rss_item_root, clickIntent);
        
        // If no cached image exists or getRssLoadImg() is nonzero, the image view is set to GONE
        // so it takes no space in the row.
        Bitmap preview = BitmapCache.loadBitmap(AppPaths.rssDir, data.getPreviewImg());
        if (preview != null && feature.getRssLoadImg() == 0) {
            // The image is center-cropped to a 64 by 64 dp square and then given 4 dp rounded
            // corners. The dp values are converted to pixels using the application context.
            Bitmap scaled = PayResultActivity.Helpers.centerCropBitmap(
                    preview,
                    PayResultActivity.Helpers.dpToPx(App.appContext, 64.0f),
                    PayResultActivity.Helpers.dpToPx(App.appContext, 64.0f));
            Bitmap rounded = PayResultActivity.Helpers.roundCornerBitmap(scaled,
                    PayResultActivity.Helpers.dpToPx(App.appContext, 4.0f));
            setImageViewBitmap(R.id.rss_item_image, rounded);
            setViewVisibility(R.id.rss_item_image, View.VISIBLE);
        } else {
            setViewVisibility(R.id.rss_item_image, View.GONE);
        }
    }
    
    @Override
    public void onTitleClick(int viewId, Intent baseIntent) {
        FrameWorkWidget.sendToast("正在更新数据...");
        RSSDataService.startUpdate(widget, "AW_PROVIDER_CLICK_UPDATE");
    }
    
    @Override
    public void onIconClick(int viewId, Intent baseIntent) {
        // Without a fill-in intent, a toast reports the failure and nothing opens. An empty link
        // is handled the same way.
        if (baseIntent == null) {
            FrameWorkWidget.sendToast("数据传递失败");
            return;
        }
        
        String url = baseIntent.getStringExtra("URL_INTENT_KEY");
        if (TextUtils.isEmpty(url)) {
            FrameWorkWidget.sendToast("不存在链接");
            return;
        }
        
        // The feature is reloaded from LitePal by id instead of using the held widget's copy, so a
        // setting saved after this view was built still applies.
        WidgetFeature feature = LitePal.find(WidgetFeature.class, widget.getWidgetFeature().getId());
        // A value of 0 opens the URL through DrawboardActivity, and any other value opens
        // RssWebActivity.
        if (feature.getRssLoadCache() == 0) {
            DrawboardActivity.openUrl(url);
        } else {
            AppWidget appWidgetData = widget;
            int defaultValue = RssWebActivity.DEFAULT_VALUE;
            // Any open RssWebActivity is finished first. NEW_TASK is required because the activity
            // is started from the application context rather than from an activity.
            ActivityStack.finishActivityByName(RssWebActivity.class.getName());
            Intent intent = new Intent(App.appContext, RssWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("URL_INTENT_KEY", url);
            intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidgetData);
            App.appContext.startActivity(intent);
        }
    }
    
    @Override
    public void onExtraClick(int viewId, Intent baseIntent) {
        // Clicks without a fill-in intent are ignored. Any exception while starting the activity
        // is only printed.
        if (baseIntent == null) return;
        
        try {
            ActivityStack.finishActivityByName(WidgetDesignActivity.class.getName());
            Intent intent = new Intent().setClassName(context, WidgetDesignActivity.class.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
