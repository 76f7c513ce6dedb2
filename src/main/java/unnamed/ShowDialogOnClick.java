/*
 * Click handler that switches dialogs on the target activity: it shows the add-progress dialog and
 * closes the operation dialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class ShowDialogOnClick implements View.OnClickListener {
    public final TargetActionActivity activity;

    public ShowDialogOnClick(TargetActionActivity targetActionActivity) {
        this.activity = targetActionActivity;
    }

    @Override
    public void onClick(View view) {
        // The new dialog is shown before the operation dialog is dismissed.
        this.activity.addProgressDialog.show();
        this.activity.operationDialog.dismiss();
    }
}
