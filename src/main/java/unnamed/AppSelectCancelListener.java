/*
 * Dialog button listener that only dismisses the dialog it belongs to; the activity passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;

public class AppSelectCancelListener implements DialogInterface.OnClickListener {

    public AppSelectCancelListener(AppListActivity owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
