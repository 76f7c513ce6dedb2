package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Passes each animated value to the target's onOffsetChanged. The animator must produce Float
 * values, or the cast fails.
 */
public class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetOffsetListener target;

    public AppBarOffsetListener(AppBarLayout appBar, BottomSheetOffsetListener target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        target.onOffsetChanged((Float) animation.getAnimatedValue());
    }
}
