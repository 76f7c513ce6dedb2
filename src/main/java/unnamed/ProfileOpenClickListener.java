/*
 * Dialog button handler that opens the profile screen from the application context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ProfileActivity;

public class ProfileOpenClickListener implements DialogInterface.OnClickListener {
    public ProfileOpenClickListener(NoAnimationView noAnimationView) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ProfileActivity.defaultZero3;
        Intent intent = new Intent(App.appContext, ProfileActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an application
        // context rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }
}
