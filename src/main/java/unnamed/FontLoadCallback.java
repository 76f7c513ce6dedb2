/*
 * Callback that receives either a loaded Typeface with a pending flag or a failure code.
 */
package unnamed;

import android.graphics.Typeface;

public abstract class FontLoadCallback {
    public abstract void onFontRetrieved(Typeface typeface, boolean fontPendingLoad);
    public abstract void onFontFailed(int result);
}
