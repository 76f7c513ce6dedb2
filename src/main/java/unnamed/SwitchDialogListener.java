/*
 * Click listener that swaps one of the activity's dialogs for another: it shows createDialog
 * first, then dismisses operationDialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class SwitchDialogListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public SwitchDialogListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createDialog.show();
        activity.operationDialog.dismiss();
    }
}
