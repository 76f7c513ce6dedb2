/*
 * Handles the buttons of the single-input dialog that edits one to-do item held by the activity.
 * Neutral copies the text to the clipboard and shows a toast. Positive saves a non-empty title and
 * refreshes the widget. Negative deletes the item by id through LitePal and refreshes the widget.
 * Whichever way the dialog closes, onDismiss finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoEditActivity;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ToDoEditActions implements SingleInputDialog.InputDialogListener {
    public final ToDoEditActivity activity;

    public ToDoEditActions(ToDoEditActivity activity) {
        this.activity = activity;
    }

    public void prefillTitle(EditText editText) {
        editText.setText(activity.toDoItem.getTitle());
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder holder, EditText editText) {
        PayResultActivity.Helpers.copyToClipboard(editText.getText().toString());
        FrameWorkWidget.sendToast("已复制");
        holder.dismiss();
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder holder, EditText editText) {
        String string = editText.getText().toString();
        // For empty input the dialog stays open and a toast is shown, so the title is never saved
        // blank.
        if (!TextUtils.isEmpty(string)) {
            activity.toDoItem.setTitle(editText.getText().toString());
            activity.toDoItem.update(activity.toDoItem.getId());
            holder.dismiss();
            FrameWorkWidget.sendRemoteViewUpdate(activity.appWidget);
        } else {
            activity.showToast("请填写输入内容");
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder holder, EditText editText) {
        // The row is deleted first, so the widget update is sent only after the item is gone from
        // the database.
        LitePal.delete(ToDoItem.class, activity.toDoItem.getId());
        holder.dismiss();
        FrameWorkWidget.sendRemoteViewUpdate(activity.appWidget);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
