/*
 * Dialog button listener that sets the host ColorPickerPage's position to 0 and then reopens its
 * colour dialog through ColorPickerPage.showColorDialog.
 */
package unnamed;

import android.content.DialogInterface;

public class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerPage host;

    public ResetDialogClickListener(ColorPickerPage host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        host.position = 0;
        ColorPickerPage.showColorDialog(host);
    }
}
