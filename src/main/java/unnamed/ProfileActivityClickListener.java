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
		final PendingRequest request = Requests.from(this.activity);
		final ProfileRequestListener listener = new ProfileRequestListener(this.activity);
		// The request keeps the listener, and the listener is handed the request, so each can
		// reach the other.
		request.listener = listener;
		listener.apply(request);
	}
}
