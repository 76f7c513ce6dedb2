/*
 * Closes the dialog, then finishes the activity held by the given ActivityDialog, when a dialog
 * button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {
  public final ActivityDialog host;

  public FinishActivityClickListener(ActivityDialog host) {
    this.host = host;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    host.activity.finish();
  }
}
