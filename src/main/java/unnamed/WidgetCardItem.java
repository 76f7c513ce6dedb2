/*
 * Parcelable card model holding text fields, two bitmaps, a timestamp and an optional
 * PendingIntent, so an item can be written into a Parcel and rebuilt from one. CREATOR is the hook
 * the framework calls to rebuild single items and arrays through the Parcel constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them. The
 * field constructor (notification key, package, title, text, icons, time) leaves url, body and
 * contentIntent null.
 */
public class WidgetCardItem implements Parcelable {

    public String title, subtitle, summary, url, tag, body;

    public Bitmap iconBitmap, previewBitmap;
    public long timestamp;

    public PendingIntent contentIntent;

    /**
     * Argument order is tag, subtitle, title, summary, which differs from both the field
     * declaration and the parcel order, so callers must match arguments by position with care.
     */
    public WidgetCardItem(String tag, String subtitle, String title, String summary, Bitmap icon, Bitmap preview, long timestamp) {
        this.tag = tag;
        this.subtitle = subtitle;
        this.title = title;
        this.summary = summary;
        iconBitmap = icon;
        this.previewBitmap = preview;
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        // Reports no special content such as file descriptors, so the flag mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.title);
        out.writeString(this.subtitle);
        out.writeString(this.summary);
        out.writeString(this.url);
        out.writeString(this.tag);
        // Null bitmaps or a null intent are allowed: writeParcelable records a null marker and
        // readParcelable returns null for it.
        out.writeParcelable(this.iconBitmap, flags);
        out.writeParcelable(this.previewBitmap, flags);
        out.writeLong(this.timestamp);
        out.writeString(this.body);
        out.writeParcelable(this.contentIntent, flags);
    }

    public static final Creator<WidgetCardItem> CREATOR = new Creator<WidgetCardItem>() {
        @Override
        public WidgetCardItem createFromParcel(Parcel in) {
            return new WidgetCardItem(in);
        }

        @Override
        public WidgetCardItem[] newArray(int size) {
            return new WidgetCardItem[size];
        }
    };

    public WidgetCardItem(Parcel parcel) {
        // 从序列化对象获取它的属性值
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.summary = parcel.readString();
        this.url = parcel.readString();
        this.tag = parcel.readString();
        // Each read passes the class loader of the expected type so the stored class name can be
        // resolved back to Bitmap or PendingIntent.
        this.iconBitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        this.previewBitmap = parcel.readParcelable(Bitmap.class.getClassLoader());
        this.timestamp = parcel.readLong();
        this.body = parcel.readString();
        this.contentIntent = parcel.readParcelable(PendingIntent.class.getClassLoader());
    }
}
