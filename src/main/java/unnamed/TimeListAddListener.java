/*
 * Handles the dialog that adds a timed entry for TimeListAddActivity. Confirming saves a new
 * TimeListItem with the entered title and the chosen timestamp, refreshes widgets of type 40 and
 * closes the dialog. Cancelling only closes it, and dismissal finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.TimeListAddActivity;
import com.example.raccoon.dialogwidget.widget.db.TimeListItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class TimeListAddListener implements TargetTimeDialog.OnSaveListener {

	public final TimeListAddActivity activity;

	public TimeListAddListener(final TimeListAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}

	@Override
	public void onCancel(AlertDialogBuilderHolder dialog, EditText editText, long linux_ts) {
		dialog.dismiss();
	}

	@Override
	public void onConfirm(AlertDialogBuilderHolder dialog, EditText editText, long linux_ts) {
		// The title is saved exactly as typed; an empty title is not rejected here.
		String title = editText.getText().toString();
		new TimeListItem().setTitle(title).setTarget(linux_ts).save();
		WidgetType widgetType = WidgetType.TIME_LIST;
		FrameWorkWidget.sendUpdateByType(40);
		dialog.dismiss();
	}

}
