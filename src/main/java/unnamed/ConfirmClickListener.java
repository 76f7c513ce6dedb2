/*
 * Dialog click handler that sets the target item's selectedIndex to 1, then opens that item's
 * color dialog.
 */
package unnamed;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final FontColorCodeItem target;
    public ConfirmClickListener(FontColorCodeItem target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is set first, so showColorDialog already sees the new index.
        target.selectedIndex = 1;
        FontColorCodeItem.showColorDialog(target);
    }
}
