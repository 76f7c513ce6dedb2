/*
 * Queries external image storage for one row per image bucket, giving each bucket's image count,
 * ordered by bucket display name.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import androidx.loader.content.CursorLoader;

public class ImageBucketLoader extends CursorLoader {

    public static Uri imageUri = Media.EXTERNAL_CONTENT_URI;

    public static String sortOrder = "bucket_display_name asc";
    public static String[] projection = { "Count(BUCKET_ID)"
            , Media.BUCKET_ID
            , Media.BUCKET_DISPLAY_NAME
            , Media.DISPLAY_NAME
            , Media.DATA
    };

    public ImageBucketLoader(Context mContext) {
        // The selection ends an always-true test and adds GROUP BY (BUCKET_ID), relying on the
        // provider wrapping it in parentheses; the Count column then counts images per bucket.
        super(mContext, imageUri, projection, "0==0) GROUP BY (BUCKET_ID", null, sortOrder);
    }
}
