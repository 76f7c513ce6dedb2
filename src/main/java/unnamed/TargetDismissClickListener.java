/*
 * Click handler that swaps dialogs in TargetActionActivity: it dismisses the operation dialog and
 * then shows the edit dialog, both of which the activity must have created.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class TargetDismissClickListener implements View.OnClickListener {

    public final TargetActionActivity activity;

    public TargetDismissClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.operationDialog.dismiss();
        activity.editDialog.show();
    }
}
