/*
 * Click handler that stores a "tip" flag as true in shared preferences and then closes the given
 * snackbar.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;

public class DismissTipListener implements View.OnClickListener {
    public final SharedPreferences preferences;
    public final Snackbar snackbar;

    /**
     * The MainActivity argument is accepted but not kept; only the preferences and snackbar are
     * stored.
     */
    public DismissTipListener(MainActivity mainActivity, SharedPreferences sharedPreferences, Snackbar snackbar) {
        this.preferences = sharedPreferences;
        this.snackbar = snackbar;
    }


    @Override
    public void onClick(View view) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("tip", true);
        // apply() writes the edit asynchronously and does not report failure.
        edit.apply();
        this.snackbar.dismiss();

    }
}
