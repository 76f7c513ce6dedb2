/*
 * Handles a tap on a row of a nickname list dialog. The tapped index picks a row from NickList,
 * and that row's user id is posted as the form field friendId to the chat settings URL through
 * AuthRequestBuilder. A progress dialog stays up while ProgressRequestHandler waits for the reply,
 * and the list dialog closes at once.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.bean.NickList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class FriendSearchClickListener implements DialogInterface.OnClickListener {
    public final NicknameDialog nicknameDialog;
    public final NickList nickNameList;

    public FriendSearchClickListener(NicknameDialog nicknameDialog, NickList nickList) {
        this.nicknameDialog = nicknameDialog;
        this.nickNameList = nickList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        NicknameDialog owner = this.nicknameDialog;
        // which is the tapped row's index and is used directly as the NickList position.
        String userId = this.nickNameList.getRows().get(which).getUserId();
        // The progress dialog takes its context from the host page; the cast requires the nickname
        // dialog's host to be a WidgetPage.ClickOwner.
        ProgressDialog progressDialog = new ProgressDialog(((WidgetPage.ClickOwner) owner.host).widgetPage.context);
        progressDialog.setMessage("\u6b63\u5728\u67e5\u627e\u6570\u636e...");
        progressDialog.show();
        // Look up the selected friend on the server; the callback closes the progress dialog
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                "friendId=" + userId);
        // enqueue runs the request on OkHttp's background threads and returns immediately, so the
        // dismiss below does not wait for the server.
        client.newCall(new AuthRequestBuilder().url(ApiUrls.chatSetUrl).post(body).build())
                .enqueue(new ProgressRequestHandler(owner, progressDialog));
        dialogInterface.dismiss();
    }
}
