/*
 * Remote-view list item for a notification box card, filled from the WidgetCardItem in data.
 * populateViews sets the image, time text, title, body, style colors and the click and close
 * fill-in intents, each carrying the item's tag as notificationKey. onIconClick reads that key
 * back: a card click sends the cached item's content intent, a close click removes the item from
 * WidgetListFactory's cache and redraws the widget. Both first require notification access and
 * otherwise just open the access settings.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.NotificationBoxListenerService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

/**
 * 消息盒子
 * 消息数据来源于  NotificationListener
 */

public class NotificationRemoteViews extends AppWidgetListItem<WidgetCardItem> {

    public NotificationRemoteViews(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.js3_widget_card_notification);
    }

    public void populateViews() {
        final WidgetStyle style = widget.getWidgetStyle();
        // Image falls back from the icon bitmap to the preview bitmap to a default drawable.
        if (data.iconBitmap != null) {
            setImageViewBitmap(R.id.message_box_card_image, data.iconBitmap);
        } else if (data.previewBitmap != null) {
            setImageViewBitmap(R.id.message_box_card_image, data.previewBitmap);
        } else {
            setImageViewResource(R.id.message_box_card_image, R.drawable.message_box_card_image_bg_default);
        }
        // Relative span at a resolution of whole days, shown above the absolute date and time on a
        // second line.
        CharSequence speed = DateUtils.getRelativeTimeSpanString(data.timestamp, new Date().getTime(), DateUtils.DAY_IN_MILLIS);
        String timeString = DateUtils.formatDateTime(context, data.timestamp, 129);
        setTextViewText(R.id.message_box_card_daynight_time, speed + "\n" + timeString);
        setTextViewText(R.id.message_box_card_title, data.title);
        setTextViewText(R.id.message_box_card_content, firstNonEmpty(data.url, data.summary));
        setTextColor(R.id.message_box_card_daynight_time, style.getFontColor());
        setTextColor(R.id.message_box_card_title, style.getFontColor());
        setTextColor(R.id.message_box_card_content, style.getFontColor());
        final String color = firstNonEmpty(style.getNotificationIconColor(), "#607d8b");
        setColorWithFallback(R.id.message_box_card_bg, color);
        setColorWithFallback(R.id.message_box_card_color, color);
        // Both fill-ins carry the same key; onIconClick tells them apart by view id.
        fillClickIntent(R.id.message_box_card_click, new Intent().putExtra("notificationKey", data.tag));
        fillClickIntent(R.id.message_box_card_close, new Intent().putExtra("notificationKey", data.tag));
    }

    @Override
    public void onTitleClick(int id, Intent fillIn) {
    }

    @Override
    public void onIconClick(int id, Intent fillIn) {
        final String key = fillIn.getStringExtra("notificationKey");
        // Without listener access the tap only opens settings, so a close tap removes nothing
        // either.
        if (!PayResultActivity.Helpers.hasNotificationAccess(context, NotificationBoxListenerService.class)) {
            PayResultActivity.Helpers.openNotificationAccessSettings(context);
            return;
        }
        switch (id) {
            case R.id.message_box_card_click: {
                if (!TextUtils.isEmpty(key)) {
                    // A key absent from the cache, or an item without a content intent, makes the
                    // click do nothing.
                    final WidgetCardItem cacheItem = WidgetListFactory.cachedItems.get(key);
                    if (cacheItem != null && cacheItem.contentIntent != null) {
                        try {
                            cacheItem.contentIntent.send();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
            case R.id.message_box_card_close: {
                if (!TextUtils.isEmpty(key)) {
                    WidgetListFactory.cachedItems.remove(key);
                    // Redraws after the item has left the shared cache.
                    FrameWorkWidget.sendRemoteViewUpdate(widget);
                }
            }
            break;
        }
    }

    @Override
    public void onExtraClick(int id, Intent fillIn) {
        // Any extra-area click opens the designer for this widget.
        openDesigner(widget);
    }
}
