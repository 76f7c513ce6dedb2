/*
 * Handles the single-input dialog for changing a nickname on behalf of a NickNamePage. fillNick
 * fills the field from the page's loginInfo when it is present. A positive click with non-empty
 * text starts an UpdateNickCallback task behind a progress dialog and closes the input dialog.
 * With empty text it only shows a toast and leaves the dialog open so the user can retry.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class NickNameInputListener implements SingleInputDialog.InputDialogListener {

    public final NickNamePage owner;

    public NickNameInputListener(NickNamePage owner)
    {
        this.owner = owner;
    }

    public void fillNick(EditText nickNameEdt)
    {
        if (this.owner.loginInfo != null) {
            nickNameEdt.setText(this.owner.loginInfo.getUserNick());
        }
    }


    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {

        String newNick = editText.getText().toString();
        if(!TextUtils.isEmpty(newNick)) {
            // The progress dialog uses the page's host context, so the page must already be
            // attached to one.
            DialogHolder progressDialogHolder = CommonUtils.createProgressDialog(this.owner.getHostContext());
            UpdateNickCallback task = new UpdateNickCallback(this.owner,newNick);
            // The task is set as the holder's callback and then given the holder itself, which
            // links the progress dialog and the running update.
            progressDialogHolder.callback = task;
            task.execute(progressDialogHolder);

            dialog.dismiss();
        }
        else
        {
            FrameWorkWidget.sendToast("昵称不能为空");
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        dialog.dismiss();
    }

    /**
     * The neutral button and dismissal need no handling here.
     */
    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
