package unnamed;

import android.widget.Checkable;

/** A row with a switch: ToggleClickListener flips the switch, then the row applies and refreshes it. */
public abstract class ToggleOwner {
    public final Checkable switchView;

    public ToggleOwner(Checkable switchView) {
        this.switchView = switchView;
    }

    public abstract void applyState(Checkable switchView);

    public abstract void refresh();
}
