/*
 * A dialog button listener that closes the dialog and then asks the owner of the icon pack task to
 * send a remote view update.
 */
package unnamed;

import android.content.DialogInterface;

public class IconPackConfirmListener implements DialogInterface.OnClickListener {
    public final IconPackApplyTask task;

    public IconPackConfirmListener(IconPackApplyTask task1) {
        task = task1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses before notifying the owner, whatever `which` button fired.
        dialog.dismiss();
        task.owner.sendRemoteViewUpdate();
    }
}
