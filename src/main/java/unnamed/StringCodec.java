package unnamed;

import android.util.Base64;

/**
 * Base64 text to bytes.
 */
public final class StringCodec {
    public static byte[] toBytes(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
