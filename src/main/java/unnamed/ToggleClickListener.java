package unnamed;

import android.view.View;

/**
 * On click, flips the owner's switch, then applies its new state and refreshes the owner. This
 * order lets applyState see the already toggled switch.
 */
public class ToggleClickListener implements View.OnClickListener {
    public final ToggleOwner owner;

    public ToggleClickListener(ToggleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.switchView.toggle();
        owner.applyState(owner.switchView);
        owner.refresh();
    }
}
