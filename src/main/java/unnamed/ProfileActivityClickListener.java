/*
 * Dialog button handler that creates a progress dialog for the profile activity, sets a LogoutTask
 * as its callback and starts that task with it. The callback is assigned before start, so it is
 * already set when the task begins.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.ProfileBaseActivity;

/**/
public class ProfileActivityClickListener implements DialogInterface.OnClickListener
{
	// Owning activity.
	public final ProfileBaseActivity activity;

	/**/
	public ProfileActivityClickListener(final ProfileBaseActivity activity)
	{
		// Referencing.
		this.activity = activity;
	}

	/**/
	@Override
	public void onClick(final DialogInterface di, final int which)
	{
		// Create the request and let the listener drive it.
		final DialogHolder request = CommonUtils.createProgressDialog(this.activity);
		final LogoutTask listener = new LogoutTask(this.activity);
		request.callback = listener;
		listener.start(request);
	}
}
