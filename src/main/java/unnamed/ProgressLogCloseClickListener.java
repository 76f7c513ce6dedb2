/*
 * Click handler that dismisses the activity's dialog field, which is read at click time and so
 * must be set before any click.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

public class ProgressLogCloseClickListener implements View.OnClickListener {

	public final TargetActionActivity activity;

	public ProgressLogCloseClickListener(TargetActionActivity ctx) {
		activity = ctx;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
