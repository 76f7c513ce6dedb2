package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ToDoAddActivity;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class PasteDialogListener implements SingleInputDialog.InputDialogListener {

    public final ToDoAddActivity activity;

    public PasteDialogListener(ToDoAddActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {
        // The decoded service name is cast to ClipboardManager; the primary clip can be null when
        // nothing has been copied.
        ClipboardManager manager = (ClipboardManager) App.appContext.getSystemService(StringDecoder.decodeString(-1602751818033L));
        ClipData clipData = manager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            //从第一项中获取剪辑数据。
            ClipData.Item item = clipData.getItemAt(0);
            //获取粘贴板中的文本信息
            CharSequence text = item.getText();
            // An item that holds only a URI or an intent gives null text, so the field is left
            // unchanged and no toast is shown.
            if (text != null) {
                editText.setText(text.toString());
            }
        } else {
            activity.showToast(StringDecoder.decodeString(-1645701490993L));
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        //点击添加内容
        String todoTitle = editText.getText().toString();
        // Empty input keeps the dialog open and only shows a toast, so nothing is saved.
        if (!TextUtils.isEmpty(todoTitle)) {
            ToDoItem toDoItem = new ToDoItem();
            toDoItem.setTitle(todoTitle);
            toDoItem.setGuid(activity.widgetFeature.getTodoId());//子项GUID随父项
            toDoItem.save();
            activity.showToast(StringDecoder.decodeString(-1542622275889L));
            // The widget is refreshed after the save so that its list includes the new row.
            FrameWorkWidget.sendRemoteViewUpdate(activity.appWidget);
            dialog.dismiss();
        } else {
            activity.showToast(StringDecoder.decodeString(-1568392079665L));
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on each dismissal, including those from the positive and negative buttons, so the
        // activity and its task end together with the dialog.
        activity.finishAndRemoveTask();
    }
}
