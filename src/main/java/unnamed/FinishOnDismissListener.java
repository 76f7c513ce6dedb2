/*
 * Finishes the given TargetActionActivity each time the dialog it is set on is dismissed, so the
 * screen closes together with its dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final TargetActionActivity activity;

    public FinishOnDismissListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
