/*
 * Resets the owner's selectedIndex to 0 before calling FontColorCodeItem.showColorDialog, so the
 * index is already 0 when that runs.
 */
package unnamed;

import android.content.DialogInterface;

public class ClearClickListener implements DialogInterface.OnClickListener {
    public final FontColorCodeItem owner;

    public ClearClickListener(FontColorCodeItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.selectedIndex = 0;
        FontColorCodeItem.showColorDialog(owner);
    }
}
