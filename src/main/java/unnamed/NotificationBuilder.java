/*
 * Collects title, text and content intent in fields and turns them into a platform Notification on
 * build. The setters trim text to MAX_TEXT_LENGTH and return this for chaining.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Builds a service's notification in a given channel. The icon is set on notification.icon.
 */
public class NotificationBuilder {

    /**
     * 5 * 1024 = 5120 characters.
     */
    public static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    /**
     * Has no setter; assign it directly before calling build.
     */
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Cuts overly long text, as the platform does.
     */
    public static CharSequence textOf(CharSequence text) {
        // Null passes through unchanged, and a 6000-character text keeps its first 5120
        // characters.
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = textOf(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = textOf(text);
        return this;
    }

    public Notification build() {
        // From Android O the channel id goes into the builder. Below O the constructor without one
        // is used and channelId is ignored.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        // build reads only notification.icon from the notification field, and each call starts a
        // fresh builder.
        return builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .build();
    }
}
