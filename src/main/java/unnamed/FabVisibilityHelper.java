/*
 * Pairs a FloatingActionButton with a visibility-change listener; both are fixed at construction,
 * and the class adds no behaviour of its own.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabVisibilityHelper {
    public final FloatingActionButton fab;
    public final FloatingActionButton.OnVisibilityChangedListener visibilityListener;

    public FabVisibilityHelper(FloatingActionButton fab,
                        FloatingActionButton.OnVisibilityChangedListener visibilityListener) {
        this.fab = fab;
        this.visibilityListener = visibilityListener;
    }
}
