package unnamed;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerItem2 target;
    public ConfirmClickListener(ColorPickerItem2 target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is set before showColorDialog runs for the same target.
        target.selectedIndex = 1;
        ColorPickerItem2.showColorDialog(target);
    }
}
