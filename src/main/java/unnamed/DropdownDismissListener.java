/*
 * Records a dismissed AutoCompleteTextView dropdown on its DropdownState: it suppresses the popup,
 * stores the dismiss time in epoch milliseconds and clears the showing flag through
 * setDropdownShowing.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownState owner;

    public DropdownDismissListener(DropdownState owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.popupSuppressed = true;
        owner.dismissedAt = System.currentTimeMillis();
        DropdownState.setDropdownShowing(owner, false);
    }
}
