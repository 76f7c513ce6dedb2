/*
 * Shared static map from string keys to result callbacks. ConcurrentHashMap allows use from
 * several threads but rejects null keys and values.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry {
    public static final Map<String, ResultCallback> callbacks = new ConcurrentHashMap<>();
    
    public interface ResultCallback {
        void onResult(int resultCode, String message, Bundle data);
    }
}
