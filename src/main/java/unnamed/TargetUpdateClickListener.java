/*
 * Saves edits to a target item from four text fields once the form validates. It then refreshes
 * the activity's widget, shows a toast, dismisses the edit dialog and finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class TargetUpdateClickListener implements View.OnClickListener {

    public final TargetActionActivity targetActivity;
    public final EditText titleEdit;
    public final EditText targetNumEdit;
    public final EditText unitEdit;
    public final EditText encourageEdit;

    public TargetUpdateClickListener(TargetActionActivity activity, EditText mTitleEdit,
                                    EditText mTargetNumEdit, EditText mUnitEdit, EditText mEncourageEdit) {
        targetActivity = activity;
        titleEdit = mTitleEdit;
        targetNumEdit = mTargetNumEdit;
        unitEdit = mUnitEdit;
        encourageEdit = mEncourageEdit;
    }

    @Override
    public void onClick(View v) {
        boolean valid = TargetActionActivity.validateForm(targetActivity, titleEdit, targetNumEdit, unitEdit, encourageEdit);
        // When validation fails, nothing happens and the edit dialog stays open.
        if (valid) {
            String title = titleEdit.getText().toString();
            long targetNum = Long.parseLong(targetNumEdit.getText().toString());
            String unit = unitEdit.getText().toString();
            String encourage = encourageEdit.getText().toString();

            // All four fields are set on the in-memory item before a single update call persists
            // them under the item's id.
            targetActivity.targetItem.setTitle(title);
            targetActivity.targetItem.setTargetNum(targetNum);
            targetActivity.targetItem.setUnit(unit);
            targetActivity.targetItem.setEncourage(encourage);
            targetActivity.targetItem.update(targetActivity.targetItem.getId());

            // The widget refresh, toast, dismissal and finish all come only after the item has
            // been updated.
            FrameWorkWidget.sendRemoteViewUpdate(targetActivity.appWidget);
            targetActivity.showToast("\u4fee\u6539\u6210\u529f");
            targetActivity.editDialog.dismiss();
            targetActivity.finish();
        }
    }
}
