/*
 * Keeps decoded bitmaps in a static LRU memory cache keyed by a hash of the image URL, and reads a
 * same-named file under a given directory on a miss.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;

import java.io.File;

public class BitmapCache {
    public static LruCache<String, Bitmap> bitmapCache;
    static {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The limit is an eighth of the heap ceiling, measured in bytes because sizeOf counts
        // bytes: a 256 MB heap gives a 32 MB cache.
        int cacheSize = maxMemory / 8;
        bitmapCache = new LruCache<String, Bitmap>(cacheSize){

            @Override
            public int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static Bitmap loadBitmap(String bgPath, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl))
            return null;
        String imageId = MD5Utils.encryptionMD5(imageUrl.getBytes());
        Bitmap bitmap = bitmapCache.get(imageId);
        if (null != bitmap)
            return bitmap;
        File bgFile = new File(bgPath, imageId);
        if (bgFile.exists()) {
            bitmap = BitmapFactory.decodeFile(bgFile.getAbsolutePath());
            if (null != bitmap)
                bitmapCache.put(imageId, bitmap);
        }
        // Returns null for a missing file or a failed decode. Only successful decodes are cached,
        // so a miss tries the disk again on the next call.
        return bitmap;
    }
}
