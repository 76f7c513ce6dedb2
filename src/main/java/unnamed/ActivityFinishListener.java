/*
 * Finishes the given TargetActionActivity when the dialog it is registered on is dismissed, so
 * closing that dialog also closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class ActivityFinishListener implements DialogInterface.OnDismissListener {
    public final TargetActionActivity activity;

    public ActivityFinishListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
