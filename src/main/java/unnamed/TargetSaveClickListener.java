/*
 * When the save button is clicked, saves the edited target form as a TargetItem and refreshes the
 * widget.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class TargetSaveClickListener implements View.OnClickListener {
  public final EditText encourageEdit;
  public final EditText unitEdit;
  public final EditText targetEdit;
  public final EditText titleEdit;

  public final TargetActionActivity activity;

  public TargetSaveClickListener(TargetActionActivity activity, EditText titleEdit, EditText targetEdit, EditText unitEdit, EditText encourageEdit) {
    this.activity = activity;
    this.titleEdit = titleEdit;
    this.targetEdit = targetEdit;
    this.unitEdit = unitEdit;
    this.encourageEdit = encourageEdit;
  }

  @Override
  public void onClick(View v) {
    // parseLong below throws NumberFormatException on text that is not a whole number or that
    // exceeds the long range. Such text must therefore be rejected by validateForm.
    if (TargetActionActivity.validateForm(activity, titleEdit, targetEdit, unitEdit, encourageEdit)) {
      final String title = titleEdit.getText().toString();
      final long target = Long.parseLong(targetEdit.getText().toString());
      final String unit = unitEdit.getText().toString();
      final String encourage = encourageEdit.getText().toString();

      final TargetItem targetItem = new TargetItem();
      // The guid is taken from the target id in activity.widgetFeature rather than from the form.
      targetItem.setGuid(activity.widgetFeature.getTargetId());
      targetItem.setTitle(title);
      targetItem.setTargetNum(target);
      targetItem.setUnit(unit);
      targetItem.setEncourage(encourage);
      targetItem.save();

      // The widget update is requested only after save() returns. Then the dialog is dismissed and
      // the activity finishes.
      FrameWorkWidget.sendRemoteViewUpdate(activity.appWidget);
      activity.showToast("修改成功");
      activity.editDialog.dismiss();
      activity.finish();
    }
  }
}
