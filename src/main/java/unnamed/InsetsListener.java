package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils.RelativePadding;

// Forwards applied insets to the delegate together with a copy of the stored padding
public final class InsetsListener implements OnApplyWindowInsetsListener {

    public final RelativePaddingInsetsListener delegate;
    public final RelativePadding callback;

    public InsetsListener(RelativePaddingInsetsListener delegate, RelativePadding callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // A new RelativePadding built from the stored one is passed on every call, and the
        // delegate's result is returned.
        return delegate.onApplyWindowInsets(
                v, insets, new RelativePadding(callback));
    }

}
