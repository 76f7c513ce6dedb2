/*
 * Handles the buttons of the single-input dialog that adds a clipboard entry to the widget held by
 * ClipboardAddActivity. The neutral button pastes from the system clipboard into the field. The
 * positive button saves the text and redraws the widget. Any dismissal ends the activity.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ClipboardAddActivity;
import com.example.raccoon.dialogwidget.widget.db.ClipboardItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

// 剪贴板新增项目对话框事件监听
public class ClipboardAddListener implements SingleInputDialog.InputDialogListener {
    public final ClipboardAddActivity activity;

    public ClipboardAddListener(ClipboardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // This runs on every dismissal, including the one after a successful save, so closing the
        // dialog by any path also finishes the activity and removes its task.
        activity.finishAndRemoveTask();
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {
        ClipboardManager manager = (ClipboardManager) App.appContext.getSystemService(StringDecoder.decodeString(-2143917697329L));
        ClipData clipData = manager.getPrimaryClip();
        // A null clip or a clip with no items shows a toast and leaves the field unchanged.
        if (clipData == null || clipData.getItemCount() <= 0) {
            activity.showToast(StringDecoder.decodeString(-2186867370289L));
            return;
        }
        CharSequence s = clipData.getItemAt(0).getText();
        // Only item 0 is read, and an item with no text, such as a URI-only clip, leaves the field
        // as it was.
        if (s != null) {
            editText.setText(s.toString());
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        String text = editText.getText().toString();
        // Empty input shows a toast and keeps the dialog open. Otherwise the item's guid comes
        // from the feature's clipboard id before saving, and the widget is redrawn before the
        // dialog closes.
        if (!TextUtils.isEmpty(text)) {
            ClipboardItem item = new ClipboardItem();
            item.setTitle(text);
            item.setGuid(activity.widgetFeature.getClipboardId());
            item.save();
            activity.showToast(StringDecoder.decodeString(-2083788155185L));
            FrameWorkWidget.sendRemoteViewUpdate(activity.widget);
            dialog.dismiss();
            return;
        }
        activity.showToast(StringDecoder.decodeString(-2109557958961L));
    }
}
