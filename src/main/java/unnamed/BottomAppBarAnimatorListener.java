/*
 * Keeps a BottomAppBar's internal mode-change animation bookkeeping in step with an animator: on
 * start it bumps a counter field that LibraryAccess reads and writes by name, and on end it
 * invokes the bar's dispatchAnimationEnd method by name.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar appBar;

    public BottomAppBarAnimatorListener(BottomAppBar appBar) {
        this.appBar = appBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        LibraryAccess.set(appBar, "animatingModeChangeCounter", (int) LibraryAccess.get(appBar, "animatingModeChangeCounter") + 1);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LibraryAccess.call(appBar, "dispatchAnimationEnd");
    }
}
