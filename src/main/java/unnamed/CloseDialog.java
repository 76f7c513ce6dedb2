/*
 * Builds a titled dialog whose single button dismisses it, and shows the dialog as soon as it is
 * constructed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.DialogInterface;

public class CloseDialog extends AlertDialogBuilderHolder.BaseDialog {
    public CloseDialog(Context context) {
        super(context);
        setTitle( R.string.title_dialog_close);
        DialogInterface.OnClickListener neutralClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        params.mPositiveButtonText = "关闭";
        params.mPositiveButtonListener = neutralClick;
        // Called last, after the button text and listener are set in params.
        show();
    }
}
