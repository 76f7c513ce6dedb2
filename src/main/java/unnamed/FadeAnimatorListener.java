package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画开始和结束时分别通知 owner。
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final RevealAnimatable owner;

    public FadeAnimatorListener(RevealAnimatable looksImpl) {
        owner = looksImpl;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.onRevealStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so onRevealEnd runs for cancelled
        // animations too.
        owner.onRevealEnd();
    }
}
