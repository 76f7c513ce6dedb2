/*
 * Declares what an extended floating action button animation strategy provides: the AnimatorSet,
 * collapsed width, shown state, a change callback, and start, shrink, extend and finish hooks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Interface for FAB animations. */
public interface ExtendedFabAnimator {

  AnimatorSet createAnimator();

  void setChangeCallback(ExtendedFloatingActionButton.OnChangedCallback callback);

  void onAnimationStart(Animator animation);

  boolean isExtendedShown();

  int getCollapsedWidth();

  void beginShrink();

  void beginExtend();

  void finishAnimation();

}
