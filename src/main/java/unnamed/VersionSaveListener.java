/*
 * Dialog button listener that stores version code 104 under "version_code" in the app's private
 * settings preferences, then closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

public class VersionSaveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public VersionSaveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences settingsPrefs = activity.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
        SharedPreferences.Editor settingsEditor = settingsPrefs.edit();
        // The value is a fixed constant and is not read from the installed package.
        settingsEditor.putInt("version_code", 104);
        // apply() writes to disk asynchronously, so the dialog closes without waiting for the
        // save.
        settingsEditor.apply();
        dialog.dismiss();
    }
}
