/*
 * Drives the single-input dialog that renames or deletes the clipboard item held by a
 * ClipboardEditActivity. fillTitle preloads the current title. The neutral button deletes the row
 * through LitePal, and the positive button saves a non-empty title. Both then dismiss the dialog
 * and ask FrameWorkWidget to redraw activity.widget. Dismissal finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.ClipboardEditActivity;
import com.example.raccoon.dialogwidget.widget.db.ClipboardItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ClipboardEditHandler implements SingleInputDialog.InputDialogListener {

    public final ClipboardEditActivity activity;

    public ClipboardEditHandler(ClipboardEditActivity activity) {
        this.activity = activity;
    }

    public void fillTitle(EditText input) {
        input.setText(activity.clipboardItem.getTitle());
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder holder, EditText input) {
        // The row is deleted by id with no confirmation step. The widget refresh that follows
        // stops it showing the removed item.
        LitePal.delete(ClipboardItem.class, activity.clipboardItem.getId());
        holder.dismiss();
        FrameWorkWidget.sendRemoteViewUpdate(activity.widget);
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder holder, EditText input) {
        // Empty input keeps the dialog open and only shows a toast, so the title is never replaced
        // by an empty string.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            activity.clipboardItem.setTitle(input.getText().toString());
            // update(id) writes the changed title to the stored row with this id.
            activity.clipboardItem.update(activity.clipboardItem.getId());
            holder.dismiss();
            FrameWorkWidget.sendRemoteViewUpdate(activity.widget);
        } else {
            activity.showToast("请填写输入内容");
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder holder, EditText input) {
        holder.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Finishes the host activity once the dialog is gone, whichever button closed it.
        activity.finish();
    }
}
