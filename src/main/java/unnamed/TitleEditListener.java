/*
 * Handles a single-input dialog that renames a check-in item. The input is capped in length and
 * pre-filled with the current title, and an empty entry is rejected with a toast. A non-empty
 * entry starts an update task behind a progress dialog, and then the input dialog closes. Negative
 * and neutral clicks just close it.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;

public class TitleEditListener implements SingleInputDialog.InputDialogListener {
    public final CheckInDetailActivity.CheckInPreferenceFragment checkInDetail;

    public void setupTitleInput(EditText editText) {
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12);
        // setFilters replaces any filters already on the field, so only the 12-character limit
        // applies.
        editText.setFilters(new InputFilter[]{lengthFilter});
        editText.setText(this.checkInDetail.checkInItem.getTitle());
    }

    public TitleEditListener(CheckInDetailActivity.CheckInPreferenceFragment fragment) {
        this.checkInDetail = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText editText) {
        alertDialogBuilderHolder.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText editText) {
        alertDialogBuilderHolder.dismiss();
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText editText) {
        String newTitle = editText.getText().toString();
        // Returning without dismissing keeps the input dialog open for another try; a duration of
        // 0 is Toast.LENGTH_SHORT.
        if (TextUtils.isEmpty(newTitle)) {
            Toast.makeText(this.checkInDetail.getContext(), "\u8bf7\u586b\u5199\u8f93\u5165\u5185\u5bb9", 0).show();
            return;
        }
        CheckInDetailActivity.CheckInPreferenceFragment fragment = this.checkInDetail;
        DialogHolder dialogHolder = CommonUtils.createProgressDialog(fragment.getContext());
        UpdateCheckInTitleTask task = new UpdateCheckInTitleTask(fragment, newTitle);
        // The task is set as the progress dialog's callback before runTask receives that same
        // dialog.
        dialogHolder.callback = task;
        task.runTask(dialogHolder);
        // The input dialog closes right after the task starts, without waiting for the task to
        // finish.
        alertDialogBuilderHolder.dismiss();
    }
}
