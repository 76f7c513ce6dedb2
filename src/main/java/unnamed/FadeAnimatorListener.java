package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * 动画开始和结束时分别通知 owner。
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget owner;

    public FadeAnimatorListener(CircularRevealWidget looksImpl) {
        owner = looksImpl;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.buildCircularRevealCache();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so destroyCircularRevealCache runs for cancelled
        // animations too.
        owner.destroyCircularRevealCache();
    }
}
