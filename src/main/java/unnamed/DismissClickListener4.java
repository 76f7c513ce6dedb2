package unnamed;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. The activity argument is not kept.
 */
public class DismissClickListener4 implements DialogInterface.OnClickListener {

    public DismissClickListener4(ActivityDialog2 activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
