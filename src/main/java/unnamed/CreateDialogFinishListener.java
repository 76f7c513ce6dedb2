/*
 * Closes the TargetActionActivity whenever its dialog is dismissed, by any means, so the activity
 * ends together with that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class CreateDialogFinishListener implements DialogInterface.OnDismissListener
{

    public final TargetActionActivity activity;

    public CreateDialogFinishListener(TargetActionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        activity.finish();
    }

}
