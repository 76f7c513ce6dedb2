/*
 * Callback for asynchronous typeface loading. Its two final helpers post the success or failure
 * result to the given handler, falling back to the main looper when the handler is null, so the
 * abstract callbacks run from that handler's queue rather than inline.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class sometimesNaive {

    public abstract void onTypefaceLoaded(Typeface typeface);

    public abstract void onFailed(int errorCode);

    public final void callbackSuccess(final Typeface typeface, Handler handler) {
        if (null == handler) handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onTypefaceLoaded(typeface);
            }
        });
    }
    
    public final void callbackFailed(final int code, Handler handler) {
        if (null == handler) handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(code);
            }
        });
    }

}
