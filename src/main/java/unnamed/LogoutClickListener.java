/*
 * Dialog button listener that opens the login screen without dismissing the clicked dialog. The
 * dialog passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.LoginActivity;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    public LogoutClickListener(NoCancelDialog dialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.startLoginActivity();
    }
}
