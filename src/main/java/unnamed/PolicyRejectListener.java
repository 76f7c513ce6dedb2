/*
 * On a click, reports a rejected policy grant to MobSDK with an ActivityCallback for the main
 * activity. It then finishes that activity as soon as the call returns.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.mob.MobSDK;

public class PolicyRejectListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PolicyRejectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobSDK.submitPolicyGrantResult(false, new ActivityCallback(activity));
        activity.finish();
    }
}
