/*
 * Dialog button handler that records in private shared preferences that the policy was read. It
 * then reports an accepted policy grant to MobSDK with a callback tied to the main activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.mob.MobSDK;

/*
 * Policy confirm listener.
 */
public class MainPolicyConfirmListener implements DialogInterface.OnClickListener
	{
		// Target activity.
		public final MainActivity activity;

		/**/
		public MainPolicyConfirmListener(final MainActivity activity)
		{
			// Referencing.
			this.activity = activity;
		}

		/**/
		@Override
		public void onClick(final DialogInterface di, final int which)
		{
			// Mark as was reading.
			final SharedPreferences.Editor editor = activity.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE).edit();
			editor.putBoolean(AppPaths.privateReadKey, true);
			// apply writes the flag asynchronously and reports no failure.
			editor.apply();

			// Submit the grant result.
			MobSDK.submitPolicyGrantResult(true, new ActivityCallback(this.activity));
		}
	}
