/*
 * Mutable holder that lets code share one Animator reference through a public field.
 */
package unnamed;

import android.animation.Animator;

public class AnimatorHolder {
    public Animator animator;
}
