/*
 * When the first animation ends, applies the toggle's pending checked state to its checkbox, then
 * starts the toggle's stored animator, chaining the two phases.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ToggleAnimationListener extends AnimatorListenerAdapter {
    public final DropdownState toggle;


    public ToggleAnimationListener(DropdownState toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        toggle.checkBox.setChecked(toggle.pendingChecked);
        toggle.animator.start();
    }
}
