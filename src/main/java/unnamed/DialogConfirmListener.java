/*
 * Dialog button listener that sets its page's position to 1, then opens the color dialog through
 * the static showColorDialog.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final ColorPickerPage owner;

    public DialogConfirmListener(ColorPickerPage page) {
        owner = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ColorPickerPage page = owner;
        page.position = 1;
        ColorPickerPage.showColorDialog(page);
    }
}
