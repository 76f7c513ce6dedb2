package unnamed;

import android.util.Base64;

/** A byte array becomes its Base64 text. */
public class ByteArrayConverter implements Converter {
    @Override
    public boolean canHandle(Class<?> type) {
        return byte[].class == type;
    }

    @Override
    public Object convert(Object value) {
        return Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
    }
}
