package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Passes each animated value to the target's setElevation. The animator must produce Float
 * values, or the cast fails.
 */
public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final MaterialShapeDrawable target;

    public AppBarOffsetListener(AppBarLayout appBar, MaterialShapeDrawable target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.setElevation((Float) animation.getAnimatedValue());
    }
}
