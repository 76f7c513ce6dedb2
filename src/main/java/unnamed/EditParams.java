package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What ImageEditActivity is given beside the image: the folder the cropped file is written to.
 * It travels under the key EditParams.class.getSimpleName().
 */
public class EditParams implements Parcelable {
    public static final Creator<EditParams> CREATOR = new Creator<EditParams>() {
        @Override
        public EditParams createFromParcel(Parcel source) {
            return new EditParams(source.readString());
        }

        @Override
        public EditParams[] newArray(int size) {
            return new EditParams[size];
        }
    };

    public String outputDir;

    public EditParams(String outputDir) {
        this.outputDir = outputDir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(outputDir);
    }
}
