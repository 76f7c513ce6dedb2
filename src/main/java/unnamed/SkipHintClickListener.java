/*
 * Click handler that counts presses in the static PermissionDialog.shownCount. Once the count
 * reaches 2 it resets it, stores true under AppPaths.xiaoMiPermissionKey in the
 * AppPaths.settingName preferences, and dismisses the host's dialog.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

public class SkipHintClickListener implements View.OnClickListener {
    public final PermissionDialog host;
    public final Context context;

    public SkipHintClickListener(PermissionDialog host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The counter is static, so presses from every instance add up. Starting from 0, clicks
        // one and two make it 1 and 2, and click three takes this branch.
        final int shownCount = PermissionDialog.shownCount;
        // On the third click the choice is stored and the dialog closes
        if (shownCount >= 2) {
            PermissionDialog.shownCount = 0;
            // Mode 0 is Context.MODE_PRIVATE. apply writes the flag without blocking the click
            // handler.
            SharedPreferences.Editor editor = context.getSharedPreferences(AppPaths.settingName, 0).edit();
            editor.putBoolean(AppPaths.xiaoMiPermissionKey, true);
            editor.apply();
            host.dialog.dismiss();
        } else {
            PermissionDialog.shownCount = shownCount + 1;
        }
    }
}
