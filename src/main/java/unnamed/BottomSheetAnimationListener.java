/*
 * Drives a bottom sheet's shape morph from a running animator. On each frame, the animated float
 * becomes the interpolation of the behavior's MaterialShapeDrawable, which is looked up by field
 * name through LibraryAccess.get on every update.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 当前动画插值进度
        float transitionProgress = (float) animation.getAnimatedValue();
        MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) LibraryAccess.get(behavior, "materialShapeDrawable");
        // A null drawable means there is no shape to morph, so the frame is skipped.
        if (shapeDrawable != null) {
            shapeDrawable.setInterpolation(transitionProgress);
        }
    }
}
