package unnamed;

import android.view.View;

// Forwards applied insets to the delegate together with a copy of the stored padding
public final class InsetsListener implements ApplyInsetsListener {

    public final InsetsListener2 delegate;
    public final InsetsOffsets callback;

    public InsetsListener(InsetsListener2 delegate, InsetsOffsets callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        // A new InsetsOffsets built from the stored one is passed on every call, and the
        // delegate's result is returned.
        return delegate.onApplyWindowInsets(
                v, insets, new InsetsOffsets(callback));
    }

}
