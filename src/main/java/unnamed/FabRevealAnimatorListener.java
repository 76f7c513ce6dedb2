/*
 * Animator listener that shows an overlay drawable on a circular-reveal view only while an
 * animation runs, setting it on start and clearing it on end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class FabRevealAnimatorListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget revealView;
    public final Drawable overlay;

    /**
     * The transformation behavior argument is not stored.
     */
    public FabRevealAnimatorListener(FabTransformationBehavior transformationBehavior, CircularRevealWidget revealView, Drawable overlay) {
        this.revealView = revealView;
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Per Animator's contract a cancelled animation also reaches onAnimationEnd, so the
        // overlay is cleared then too.
        revealView.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        revealView.setCircularRevealOverlayDrawable(overlay);
    }
}
