/*
 * Copies posted notifications into the notification box widget's cache. onNotificationPosted drops
 * notifications that come from packages in allowedPackages, that have neither title nor text, or
 * whose title contains one of a few fixed phrases. For each remaining notification it builds a
 * WidgetCardItem from the key, package, title, text, icons, post time and content intent. It
 * stores the item in WidgetListFactory.cachedItems under the key and requests an update for type
 * 28.
 */
package com.example.raccoon.dialogwidget.widget.service.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.WidgetCardItem;
import unnamed.WidgetListFactory;
import unnamed.WidgetType;

@SuppressLint("OverrideAbstract")
public class NotificationBoxListenerService extends NotificationListenerService {

    /**
     * Notifications from packages in this list are skipped. It starts with the system package and
     * this app, and the copy-on-write list lets other threads change it while listener callbacks
     * read it.
     */
    public static List<String> allowedPackages = new CopyOnWriteArrayList<>();

    static {
        allowedPackages.add("android");
        allowedPackages.add(App.appContext.getPackageName());
    }

    /**
     * Bundle.getString returns null when the value is a CharSequence that is not a String, such as
     * a SpannableString, so the value is then cast and converted. If the extra is absent, the cast
     * gives null, toString throws and the error is logged; the method then returns null, or "" if
     * getString returned that.
     */
    public final String getText(Bundle b) {
        String ts = b.getString("android.text");
        if (TextUtils.isEmpty(ts)) {
            try {
                ts = ((CharSequence) b.get("android.text")).toString();
            } catch (Exception e) {
                Logger.instance.log("notification text is null");
            }
        }
        return ts;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }


    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Bundle n = sbn.getNotification().extras;
        String pkg = sbn.getPackageName();
        boolean ignore = allowedPackages.contains(pkg);
        if (!ignore) {
            String ts = n.getString("android.title");
            if (TextUtils.isEmpty(ts)) {
                ts = "";
            }
            String ms = getText(n);
            // Either a title or a text is enough to keep the notification; with both empty it is
            // ignored. The non-short-circuit | evaluates all three contains calls and gives the
            // same result as ||.
            if (!TextUtils.isEmpty(ts) || !TextUtils.isEmpty(ms)) {
                if (ts.contains("正在运行")
                        | ts.contains("View")
                        | ts.contains("Edge lighting")) {
                    ignore = true;
                }
            } else {
                ignore = true;
            }
        }
        if (ignore) {
            return;
        }

        Bundle notification = sbn.getNotification().extras;
        String packageName = sbn.getPackageName();
        String tag = sbn.getKey();
        String title = notification.getString("android.title");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        String text = getText(notification);
        // The small icon id belongs to the posting app, so it is resolved against that app's
        // resources. Any failure leaves bmp null.
        int smallIcon = sbn.getNotification().icon;
        Bitmap bmp = null;
        if (smallIcon != 0) {
            try {
                Resources targetResources = getPackageManager().getResourcesForApplication(packageName);
                Drawable iconDrawable = targetResources.getDrawable(smallIcon);
                bmp = BitmapUtil.toBitmap(iconDrawable);
            } catch (Exception e) {
                Logger.instance.log(" to bitmap error");
            }
        }
        Bitmap largeIconPic = null;
        try {
            // If the extra holds something other than a Bitmap, the cast fails inside the try and
            // largeIconPic stays null.
            largeIconPic = notification.getParcelable("android.largeIcon");
        } catch (Exception e) {
            Logger.instance.log(" to bitmap error");
        }
        long time = sbn.getPostTime();
        WidgetCardItem item = new WidgetCardItem(tag, packageName, title, text, bmp, largeIconPic, time);
        item.contentIntent = sbn.getNotification().contentIntent;
        // Entries are keyed by the notification key, so the same notification posted again arrives
        // with the same key.
        WidgetListFactory.cachedItems.put(item.tag, item);
        WidgetType widgetType = WidgetType.NOTIFICATION_BOX;
        FrameWorkWidget.sendUpdateByType(28);

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
