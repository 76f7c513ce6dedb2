/*
 * Handles the buttons of a single-input dialog hosted by ChatSendActivity. The positive button
 * sends the typed text to RealTimeService as a chat message. The neutral button replaces the text
 * with a fixed string. The negative button closes the dialog. Any dismissal finishes the activity
 * and removes its task, so closing the dialog also ends the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ChatSendActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.service.widget.RealTimeService;

public class ChatSendDialogCallback implements SingleInputDialog.InputDialogListener {

    public final ChatSendActivity chatActivity;

    public ChatSendDialogCallback(ChatSendActivity activity) {
        chatActivity = activity;
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder input, EditText editText) {

        // setText replaces whatever the user typed rather than appending to it.
        editText.setText(StringDecoder.decodeString(-1486787701041L));

    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder input, EditText editText) {

        String msg = editText.getText().toString();
        // Empty input leaves the dialog open and shows a toast, so the user can correct it.
        if (!TextUtils.isEmpty(msg)) {

            AppWidget appWidget = chatActivity.widget;
            // read kept for the service class initialization; the action value itself is 1
            int sendAction = RealTimeService.SEND_CHAT_MESSAGE;
            // The service gets the widget record as a Parcelable, action code 1 and the message
            // text as extras.
            Intent service = new Intent(App.appContext, RealTimeService.class)
                    .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget)
                    .putExtra("action", 1)
                    .putExtra("msg", msg);
            // From API 26 the platform restricts background service starts, so the foreground
            // variant is required there. The service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.appContext.startForegroundService(service);
            }
            else {
                App.appContext.startService(service);
            }
            // Dismissing triggers onDismiss, which closes the activity after the service start has
            // been requested.
            input.dismiss();

        }
        else {
            chatActivity.showToast(StringDecoder.decodeString(-1452427962673L));
        }

    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder input, EditText editText) {
        input.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        chatActivity.finishAndRemoveTask();
    }

}
