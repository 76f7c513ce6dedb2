package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(ResumeWidgetActivity activity) {}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity argument is ignored. A click only dismisses the dialog.
		dialog.dismiss();
	}

}
