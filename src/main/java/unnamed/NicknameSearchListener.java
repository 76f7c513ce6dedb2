/*
 * Input dialog listener that searches by nickname. On confirm with non-empty text it shows a
 * progress dialog and sends a GET built by AuthRequestBuilder to the nickname list URL with the
 * text URL-encoded and appended. It then closes the input dialog at once, because enqueue runs the
 * call asynchronously. Empty input leaves the dialog open and shows a toast asking for a nickname.
 * Cancel closes the dialog, while the neutral button and dismissal do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.OkHttpClient;

public class NicknameSearchListener implements SingleInputDialog.InputDialogListener
{
    // Target host.
    public final NicknameDialog host;

    /**/
    public NicknameSearchListener(final NicknameDialog host)
    {
        // Referencing.
        this.host = host;
    }

    @Override
    public void onPositiveClick(final AlertDialogBuilderHolder holder, final EditText editor)
    {
        // Get editor's content.
        final String t = editor.getText().toString();

        // Validate.
        if (!TextUtils.isEmpty(t))
        {
            // Show progress while searching.
            final ProgressDialog dialog = new ProgressDialog(this.host.getHostContext());
            // The progress dialog is passed to NickSearchCallback rather than closed here.
            dialog.setMessage("正在查找数据...");
            dialog.show();

            // Execute remote requesting.
            new OkHttpClient().newCall(new AuthRequestBuilder().url(ApiUrls.nickListUrl + Uri.encode(t)).get().build())
                    .enqueue(new NickSearchCallback(this.host, dialog));

            // Dismiss.
            holder.dismiss();
        }
        else
        {
            // Send toast.
            FrameWorkWidget.sendToast("请输入昵称");
        }
    }

    @Override
    public void onNeutralClick(final AlertDialogBuilderHolder holder, final EditText editor)
    {

    }

    @Override
    public void onNegativeClick(final AlertDialogBuilderHolder holder, final EditText editor)
    {
        // Dismiss.
        holder.dismiss();
    }

    @Override
    public void onDismiss(final DialogInterface dialog)
    {

    }
}
