/*
 * Fades a snackbar by copying each animation frame's value, which must be a Float, into the alpha
 * of the snackbar's view; any other value type throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarAlphaListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        snackbar.getView().setAlpha((Float) animation.getAnimatedValue());
    }
}
