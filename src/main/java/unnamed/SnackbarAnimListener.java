/*
 * Animator listener that, once an animation ends, invokes the bar's onViewShown through
 * LibraryAccess.call; the other animator callbacks keep the adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * 动画结束时通知 {@link BaseTransientBottomBar}.
 */
public class SnackbarAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    // 构造实例
    public SnackbarAnimListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LibraryAccess.call(bar, "onViewShown");
    }
}
