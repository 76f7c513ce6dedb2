/*
 * Dialog button listener that only dismisses the dialog. The fragment passed to the constructor is
 * not kept or used.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(CheckInDetailActivity.CheckInPreferenceFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
