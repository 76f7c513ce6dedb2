/*
 * Finishes the target action activity whenever its dialog is dismissed, whether by a button, a
 * cancel or code. This way the activity does not stay open once the dialog is gone.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class TargetActionDismissListener implements DialogInterface.OnDismissListener {

    // Target instance.
    public final TargetActionActivity activity;

    /**/
    public TargetActionDismissListener(final TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        this.activity.finish();
    }
}
