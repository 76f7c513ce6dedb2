package unnamed;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.concurrent.atomic.AtomicInteger;

/** Adds the bottom window inset to the view's bottom padding. */
public class BottomNavInsetsListener implements InsetsListener2 {
    public BottomNavInsetsListener(BottomNavigationView parent) {
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(
            View view, WindowInsetsWrapper insets, InsetsOffsets initialOffsets) {
        // Bottom padding becomes the initial bottom padding plus the system inset, for example 8 +
        // 48 = 56 px.
        initialOffsets.bottom += insets.getSystemWindowInsetBottom();
        AtomicInteger idCounter = ViewHelper.idCounter;
        view.setPaddingRelative(
                initialOffsets.start,
                initialOffsets.top,
                initialOffsets.end,
                initialOffsets.bottom);
        // The insets are returned unchanged, so later listeners see the same values.
        return insets;
    }
}
