/*
 * Pads a bottom navigation view so its content clears the system bottom inset. It adds that inset
 * to the padding recorded before insets were applied, then reapplies all four relative paddings.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.ViewUtils.RelativePadding;

/** Adds the bottom window inset to the view's bottom padding. */
public class BottomNavInsetsListener implements RelativePaddingInsetsListener {
    public BottomNavInsetsListener(BottomNavigationView parent) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(
            View view, WindowInsetsCompat insets, RelativePadding initialOffsets) {
        // The inset is added to the initial bottom padding. For example, 8 px of padding plus a 48
        // px inset gives 56 px.
        initialOffsets.bottom += insets.getSystemWindowInsetBottom();
        view.setPaddingRelative(
                initialOffsets.start,
                initialOffsets.top,
                initialOffsets.end,
                initialOffsets.bottom);
        // The insets are returned as received, so they are not consumed here.
        return insets;
    }
}
