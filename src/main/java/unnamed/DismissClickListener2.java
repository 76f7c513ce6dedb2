package unnamed;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {

    /**
     * owner is ignored; a click only dismisses the dialog it came from.
     */
    public DismissClickListener2(DialogOwner owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
