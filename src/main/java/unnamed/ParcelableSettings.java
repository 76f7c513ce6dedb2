/*
 * Settings holder that can be passed in a Parcel. writeToParcel and the Parcel constructor handle
 * the fields in the same order, and CREATOR lets the platform rebuild instances and arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableSettings implements Parcelable {
    public static final Creator<ParcelableSettings> CREATOR = new Creator<ParcelableSettings>() {
        @Override
        public ParcelableSettings createFromParcel(Parcel source) {
            return new ParcelableSettings(source);
        }

        @Override
        public ParcelableSettings[] newArray(int size) {
            return new ParcelableSettings[size];
        }
    };
    public boolean bubbleVisible;
    public boolean avatarVisible;
    public int width ;
    public int height ;
    public float scale ;
    public String subtitle;
    public String title;
    public int sortOrder;
    /**
     * Shape of the crop frame, width / height; 0 leaves the frame free.
     */
    public float ratio;

    public ParcelableSettings() {

        title=null;
        width=0;
        height=0;
        scale=0f;
        // A fresh instance has sortOrder 123, both flags false, ratio 0 and subtitle null.
        sortOrder=123;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean travels as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte(bubbleVisible ? (byte) 1 : 0);
        dest.writeByte(avatarVisible ? (byte) 1 : 0);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(scale);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeInt(sortOrder);
        dest.writeFloat(ratio);
    }

    /**
     * Must read in exactly the order writeToParcel writes. A new field has to go in the same
     * position in both methods, or every value after it is read from the wrong place.
     */
    public ParcelableSettings(Parcel in) {
        bubbleVisible = in.readByte() != 0;
        avatarVisible = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        scale = in.readFloat();
        subtitle=in.readString();
        title=in.readString();
        sortOrder=in.readInt();
        ratio=in.readFloat();
    }

}
