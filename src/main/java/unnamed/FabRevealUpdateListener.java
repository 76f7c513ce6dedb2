/*
 * Redraws the given view on every frame of a value animation, so anything it draws from the
 * animated value repaints as the value changes; the behavior argument is not kept.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class FabRevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public FabRevealUpdateListener(FabTransformationBehavior fabTransformationBehavior, View bottomSheetView) {
        this.view = bottomSheetView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }

}
