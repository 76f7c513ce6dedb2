package unnamed;

import android.view.View;

/**
 * The view operations that transitions need, in the version that ViewHelper picks for the running
 * API level.
 */
public abstract class ViewHelperImpl {
    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract float getTransitionAlpha(View view);

    /** Keeps the view's own alpha before a transition changes it. */
    public void saveTransitionAlpha(View view) {
    }

    /** Drops what saveTransitionAlpha kept once the transition is over. */
    public void clearTransitionAlpha(View view) {
    }

    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);
}
