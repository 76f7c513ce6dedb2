/*
 * Animation-start listener for a BottomAppBar that first forwards the start event to the bar's
 * private fabAnimationListener, then moves the bar's dependent floating action button to the bar's
 * computed horizontal offset. Private bar members are reached by name through LibraryAccess.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * FloatingActionButton 的动画
 */
public class FabTranslationAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public FabTranslationAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ((AnimatorListenerAdapter) LibraryAccess.get(bottomAppBar, "fabAnimationListener")).onAnimationStart(animation);
        FloatingActionButton fab = (FloatingActionButton) LibraryAccess.call(bottomAppBar, "findDependentFab");
        // With no dependent FAB found, only the forwarded start event takes effect.
        if (fab != null) {
            fab.setTranslationX((float) LibraryAccess.call(bottomAppBar, "getFabTranslationX"));
        }
    }
}
