/*
 * Lets a sparse array of Parcelable values pass through a Parcel. writeToParcel writes the count,
 * then all keys, then all values, and the Parcel constructor reads them back in that same order.
 * CREATOR sends both read paths to that constructor, using a null class loader when none is given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public ParcelableSparseArray() {
        super();
    }

    public static final Creator<ParcelableSparseArray> CREATOR =
            new ClassLoaderCreator<ParcelableSparseArray>() {

                @Override
                public ParcelableSparseArray createFromParcel(Parcel source) {
                    return new ParcelableSparseArray(source, null);
                }

                @Override
                public ParcelableSparseArray createFromParcel(Parcel source, ClassLoader loader) {
                    return new ParcelableSparseArray(source, loader);
                }

                @Override
                public ParcelableSparseArray[] newArray(int size) {
                    return new ParcelableSparseArray[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        int[] array = new int[size];
        Parcelable[] parcelableArray = new Parcelable[size];
        // Splits the entries into parallel arrays, so that keys {3, 7} pair with values {a, b} by
        // index.
        for (int i = 0; i < size; i++) {
            array[i] = keyAt(i);
            parcelableArray[i] = valueAt(i);
        }
        dest.writeInt(size);
        dest.writeIntArray(array);
        dest.writeParcelableArray(parcelableArray, flags);
    }

    public ParcelableSparseArray(Parcel source, ClassLoader loader) {
        int size = source.readInt();
        int[] array = new int[size];
        // readIntArray needs an array of exactly the written length, which is why the count is
        // written first.
        source.readIntArray(array);
        Parcelable[] parcelableArray = source.readParcelableArray(loader);
        // Putting each key back with its value rebuilds the same mapping.
        for (int i = 0; i < size; i++) {
            this.put(array[i], parcelableArray[i]);
        }

    }
}
