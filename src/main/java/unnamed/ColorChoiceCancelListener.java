/*
 * Dialog button handler that only dismisses the dialog. Its constructor argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

public class ColorChoiceCancelListener implements DialogInterface.OnClickListener {

    public ColorChoiceCancelListener(ColorChoiceDialog activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
