/*
 * CursorLoader over external-storage images that returns bucket id, bucket name, display name and
 * file path for each image, most recently modified first.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

public class ImageCursorLoader extends CursorLoader {

    /**
     * These statics are read at construction, so changing them only affects loaders created
     * afterwards.
     */
    public static Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static String sortOrder = "date_modified desc";
    public static String[] projection = new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
    /**
     * The selection of one folder's images; its argument is the folder's bucket id.
     */
    public static String SELECTION = MediaStore.Images.Media.BUCKET_ID + " = ?";

    /**
     * No selection: every image is loaded.
     */
    public ImageCursorLoader(Context context) {
        super(context, imageUri, projection, null, null, sortOrder);
    }

    /**
     * Caller supplies selection and arguments, e.g. SELECTION with one bucket id to list a single
     * folder.
     */
    public ImageCursorLoader(Context context, String query, String[] queryArm) {
        super(context, imageUri, projection, query, queryArm, sortOrder);
    }
}
