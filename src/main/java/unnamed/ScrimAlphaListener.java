/*
 * Animator update listener that passes each animated value to the collapsing toolbar's
 * setScrimAlpha through LibraryAccess.call; the animator must produce Integer values or the cast
 * fails.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final CollapsingToolbarLayout toolbar;

    public ScrimAlphaListener(CollapsingToolbarLayout toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        LibraryAccess.call(toolbar, "setScrimAlpha", (int) valueAnimator.getAnimatedValue());
    }
}
