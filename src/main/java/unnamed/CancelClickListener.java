/*
 * Cancel handler. A view click dismisses the target activity's operation dialog and finishes that
 * activity, while a dialog-button click only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;
import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class CancelClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final TargetActionActivity activity;

    public CancelClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    /**
     * No activity is stored, so only the dialog-button onClick applies to instances built this
     * way.
     */
    public CancelClickListener(ResumeWidgetActivity activity) {
        this.activity = null;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finishing so it does not outlive its activity.
        activity.operationDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity argument is ignored. A click only dismisses the dialog.
        dialog.dismiss();
    }
}
