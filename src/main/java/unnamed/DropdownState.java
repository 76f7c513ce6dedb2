package unnamed;

import android.animation.Animator;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/**
 * A text field's dropdown and its end icon. The icon's checked state follows whether the popup is
 * meant to show; it changes by fading the icon out (fadeOut, ended by ToggleAnimationListener) and
 * back in (animator).
 */
public class DropdownState {
    public final Checkable checkBox;
    public final Animator fadeOut;
    public final Animator animator;
    public boolean pendingChecked;
    /** Set when the popup was dismissed, so the touch that dismissed it doesn't reopen it. */
    public boolean popupSuppressed;
    public long dismissedAt = Long.MAX_VALUE;

    public DropdownState(Checkable checkBox, Animator fadeOut, Animator fadeIn) {
        this.checkBox = checkBox;
        this.fadeOut = fadeOut;
        this.animator = fadeIn;
        fadeOut.addListener(new ToggleAnimationListener(this));
    }

    /** False only within 300 ms after the popup was dismissed. */
    public boolean isPopupShowing() {
        long sinceDismissed = System.currentTimeMillis() - dismissedAt;
        return sinceDismissed < 0 || sinceDismissed > 300;
    }

    public static void showDropdown(DropdownState state, AutoCompleteTextView view) {
        if (state.popupSuppressed) {
            state.popupSuppressed = false;
            return;
        }
        setDropdownShowing(state, !state.pendingChecked);
        if (state.pendingChecked) {
            view.requestFocus();
            view.showDropDown();
        } else {
            view.dismissDropDown();
        }
    }

    public static void setDropdownShowing(DropdownState state, boolean showing) {
        if (state.pendingChecked != showing) {
            state.pendingChecked = showing;
            state.animator.cancel();
            state.fadeOut.start();
        }
    }
}
