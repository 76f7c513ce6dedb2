/*
 * Listens to a snackbar's show animation. At the start it fades the message in, and the action too
 * if visible, from alpha 0 to 1 over 180 ms after a 70 ms delay. At the end it invokes the bar's
 * onViewShown through LibraryAccess.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;


    public SnackbarAnimationListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Expects the bar's root view's first child to be a SnackbarContentLayout; anything else
        // throws ClassCastException.
        SnackbarContentLayout childAt = (SnackbarContentLayout) ((ViewGroup) bar.getView()).getChildAt(0);
        childAt.getMessageView().setAlpha(0);
        childAt.getMessageView()
                .animate()
                .alpha(1)
                .setDuration(180)
                .setStartDelay(70)
                .start();

        // A hidden action is left untouched so it is not made visible through alpha changes.
        if (childAt.getActionView().getVisibility() == View.VISIBLE) {
            childAt.getActionView().setAlpha(0);
            childAt
                    .getActionView()
                    .animate()
                    .alpha(1)
                    .setDuration(180)
                    .setStartDelay(70)
                    .start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LibraryAccess.call(bar, "onViewShown");
    }
}
