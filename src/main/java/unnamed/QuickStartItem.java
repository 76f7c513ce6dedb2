package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quick-start shortcut of ShortcutAppRegistry. It travels in click intents to DrawboardActivity,
 * which picks the way to open it by type (the shortcut's id) and otherwise opens url.
 */
public class QuickStartItem implements Parcelable {
    public int id;
    public int type;
    public String title;
    public String url;
    public int iconRes;

    public QuickStartItem(int id, String title, String url, int iconRes) {
        this.id = id;
        this.type = id;
        this.title = title;
        this.url = url;
        this.iconRes = iconRes;
    }

    protected QuickStartItem(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(iconRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuickStartItem> CREATOR = new Creator<QuickStartItem>() {
        @Override
        public QuickStartItem createFromParcel(Parcel in) {
            return new QuickStartItem(in);
        }

        @Override
        public QuickStartItem[] newArray(int size) {
            return new QuickStartItem[size];
        }
    };
}
