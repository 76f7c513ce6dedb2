/*
 * When a button of the check-in dialog is clicked, creates a progress dialog for the owning
 * fragment, starts a CheckInTask bound to that fragment, then dismisses the clicked dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;

public class CheckInClickListener implements DialogInterface.OnClickListener
{
    public final CheckInDetailActivity.CheckInPreferenceFragment owner;

    public CheckInClickListener(CheckInDetailActivity.CheckInPreferenceFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        CheckInDetailActivity.CheckInPreferenceFragment pf = this.owner;

        DialogHolder holder = CommonUtils.createProgressDialog(pf.getContext());
        CheckInTask task = new CheckInTask(pf);
        // The task is attached to the holder before start(holder), so the holder already refers to
        // the task when the task receives it.
        holder.callback = task;

        task.start(holder);

        dialog.dismiss();
    }
}
