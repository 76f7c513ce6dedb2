/*
 * Returns the chosen package name to the caller of AppListActivity when a dialog button is
 * clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;

public class PackageSelectListener implements DialogInterface.OnClickListener {
  public final AppListActivity activity;
  public final String pkg;

  public PackageSelectListener(AppListActivity activity, String pkg) {
    this.activity = activity;
    this.pkg = pkg;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    // The result goes under the extra key "pkg". It must be set before finish() so the caller
    // receives it.
    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("pkg", pkg));
    activity.finish();
  }
}
