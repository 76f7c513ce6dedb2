package unnamed;

import android.view.View;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;

/**
 * Swaps dialogs: a sheet with the target's progress log (date, remark, amount added) opens and the
 * operation dialog closes. Closing the sheet finishes the activity, as the other sheets do.
 */
public class ShowProgressDialogOnClick implements View.OnClickListener {
    public final TargetActionActivity activity;

    public ShowProgressDialogOnClick(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ListView logList = new ListView(activity);
        logList.setAdapter(activity.new TargetLogAdapter());
        activity.dialog = new CustomBottomSheetDialog(activity);
        activity.dialog.setContentView(logList);
        activity.dialog.setOnDismissListener(new TargetActionDismissListener(activity));
        activity.dialog.show();
        activity.operationDialog.dismiss();
    }
}
