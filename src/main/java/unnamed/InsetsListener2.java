package unnamed;

import android.view.View;

/**
 * Receives insets plus padding offsets and returns the insets to pass on.
 */
public interface InsetsListener2 {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetsOffsets paddings);
}
