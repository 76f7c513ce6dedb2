/*
 * Touch handler for an autocomplete field: on finger lift it clears the owner's popupSuppressed
 * flag if the popup is already showing, asks DropdownState to show the dropdown and fires
 * performClick. Returning false leaves the event unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownTouchListener implements View.OnTouchListener {

    public final DropdownState owner;
    public final AutoCompleteTextView dropdownView;

    public DropdownTouchListener(DropdownState dropdownState, AutoCompleteTextView dropdownView) {
        this.owner = dropdownState;
        this.dropdownView = dropdownView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (owner.isPopupShowing()) {
                owner.popupSuppressed = false;
            }
            DropdownState.showDropdown(owner, dropdownView);
            view.performClick();
        }
        return false;
    }

}
