/*
 * Fades views in and out by animating their transition alpha inside androidx Visibility
 * transitions. captureStartValues records each view's current transition alpha. onAppear and
 * onDisappear turn that value into a from/to pair, and createAnimator builds an ObjectAnimator on
 * the ViewHelper.TRANSLATION_ALPHA property. A LayerTypeListener puts overlapping views on a
 * hardware layer while they animate, and a transition listener resets alpha to 1 when the
 * transition ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public class FadeTransition extends Visibility {

    /**
     * ~3 keeps every bit except the lowest two, so modes 0, 1, 2 and 3 pass while 4 or higher
     * throws.
     */
    public FadeTransition(int fadingMode) {
        // only the in and out bits may be set
        if ((fadingMode & ~3) != 0) {
            throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
        }
        setMode(fadingMode);
    }

    public final Animator createAnimator(final View view, final float fromValue, final float toValue) {
        // Nothing to animate when the alpha does not change.
        if (fromValue == toValue) {
            return null;
        }

        // Sets the start value before the animator runs, so the first frame shows fromValue rather
        // than the view's current alpha.
        ViewHelper.viewImpl.setTransitionAlpha(view, fromValue);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, ViewHelper.TRANSLATION_ALPHA, toValue);
        LayerTypeListener listener = new LayerTypeListener(view);
        anim.addListener(listener);
        // Registered on the transition rather than the animator, so the reset runs when the whole
        // transition ends. The listener removes itself, so listeners do not pile up across calls.
        addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                ViewHelperImpl impl = ViewHelper.viewImpl;
                impl.setTransitionAlpha(view, 1);
                impl.clearTransitionAlpha(view);
                transition.removeListener(this);
            }
        });
        return anim;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view,
            TransitionValues startValues, TransitionValues endValues) {
        Float startAlpha = startValues != null
                ? (Float) startValues.values.get("android:fade:transitionAlpha") : null;
        float fromAlpha = startAlpha != null ? startAlpha : 0f;
        // A captured alpha of exactly 1 counts as no fade in progress, so the view appears from
        // fully transparent. A partial value such as 0.4 continues from 0.4.
        if (fromAlpha == 1f) {
            fromAlpha = 0f;
        }
        return createAnimator(view, fromAlpha, 1f);
    }

    @Override
    public Animator onDisappear(ViewGroup view, View startView,
            TransitionValues startValues, TransitionValues endValues) {
        ViewHelperImpl impl = ViewHelper.viewImpl;
        impl.saveTransitionAlpha(startView);
        Float startAlpha = (Float) startValues.values.get("android:fade:transitionAlpha");
        // With no captured alpha the view is taken as fully opaque and fades from 1 to 0.
        return createAnimator(startView, startAlpha != null ? startAlpha : 1f, 0f);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        transitionValues.values.put("android:fade:transitionAlpha", ViewHelper.getTransitionAlpha(transitionValues.view));
    }

    public static class LayerTypeListener extends AnimatorListenerAdapter {
        public final View mView;
        public boolean mLayerTypeChanged = false;

        public LayerTypeListener(View view) {
            mView = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Only views that render overlapping content and have no layer yet get a temporary
            // hardware layer. The flag makes onAnimationEnd undo only this listener's own change.
            if (mView.hasOverlappingRendering() &&
                    mView.getLayerType() == View.LAYER_TYPE_NONE) {
                mLayerTypeChanged = true;
                mView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Restores full transition alpha after each animation, separately from the reset at
            // the end of the transition.
            ViewHelper.viewImpl.setTransitionAlpha(mView, 1);
            if (mLayerTypeChanged) {
                mView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }
}
