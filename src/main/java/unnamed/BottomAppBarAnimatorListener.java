package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Each animation start increments a field on the app bar, and each end calls back into
 * BottomAppBar.
 */
public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar appBar;

    public BottomAppBarAnimatorListener(BottomAppBar appBar) {
        this.appBar = appBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        appBar.Kkkkkkkkk++;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.Wwwwwwwwww(appBar);
    }
}
