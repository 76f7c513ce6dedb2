/*
 * Keeps a view moved by an offset relative to a recorded layout position. layoutTop and layoutLeft
 * must be stored by the caller; setTopOffset applies only real changes and reports whether it
 * moved anything.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {
    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int topOffset;
    public int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }


    public boolean setTopOffset(int offset) {
        if (topOffset != offset) {
            topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public void applyOffsets() {
        // Shifts by the desired offset minus the current displacement; with layoutTop 100, top 110
        // and offset 30, the view moves down by 20.
        ViewCompat.offsetTopAndBottom(view, topOffset - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, leftOffset - (view.getLeft() - layoutLeft));
    }
}
