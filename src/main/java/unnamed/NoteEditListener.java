/*
 * Handles the buttons of a single-input dialog that edits the chat content stored in the
 * activity's widget feature. Neutral pastes clipboard text into the input. Positive saves
 * non-empty text, persists the feature, refreshes the widget and closes the dialog. Negative only
 * closes it, and a reported dismissal finishes the activity and removes its task.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.NoteEditActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class NoteEditListener implements SingleInputDialog.InputDialogListener {
    public final NoteEditActivity activity;

    public NoteEditListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills the input with the stored chat content, so editing starts from the saved text.
     */
    public void showChatContent(EditText chatContent) {
        chatContent.setText(activity.widgetFeature.getChatContent());
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText chatContent) {
        ClipboardManager clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboard.getPrimaryClip();
        // Only the first clip item is used. An item with no text leaves the input unchanged and
        // shows no toast, while a missing or empty clip shows a toast.
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            CharSequence content = item.getText();
            if (content != null) {
                chatContent.setText(content.toString());
            }
        } else {
            activity.showToast("剪贴板没有任何内容");
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        String chatContent = editText.getText().toString();
        // Empty input is rejected with a toast and the dialog stays open, so this path never
        // stores empty content.
        if (!TextUtils.isEmpty(chatContent)) {
            activity.widgetFeature.setChatContent(chatContent);
            WidgetFeature feature = activity.widgetFeature;
            // The feature is persisted under its own id before the widget is asked to redraw.
            feature.update(feature.getId());
            activity.showToast("保存成功!");
            FrameWorkWidget.sendRemoteViewUpdate(activity.widget);
            dialog.dismiss();
        } else {
            activity.showToast("请填写输入内容");
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText chatContent) {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Whenever the dialog reports dismissal, the activity ends and its task is removed.
        activity.finishAndRemoveTask();

    }
}
