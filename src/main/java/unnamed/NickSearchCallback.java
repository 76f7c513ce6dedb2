/*
 * Handles the response of a nickname search and shows the matches as a single-choice dialog.
 * onSuccess parses the body into a nick list and posts through the handler either code 1 with a
 * not-found message or code 0 with the list. handleResult then receives that code and dismisses
 * the progress dialog in every case. For code 0 it builds a titled list of nicknames whose taps go
 * to a FriendSearchClickListener holding the dialog and the list.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Message;

import androidx.appcompat.app.AlertController;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.NickList;
import com.example.raccoon.dialogwidget.app.bean.ResponseData;

import okhttp3.Call;
import okhttp3.Response;

public class NickSearchCallback extends ApiCallback {
    public final NicknameDialog host;
    public final ProgressDialog progressDialog;

    public NickSearchCallback(NicknameDialog dialog, ProgressDialog progressDialog) {
        this.host = dialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Call call, MainHandler querySync, Response response, String bodyString, ResponseData responseData) {
        NickList nicks = PayResultActivity.Helpers.fromJson(bodyString, NickList.class);
        // An empty result is posted as code 1, so handleResult only closes the progress dialog and
        // builds no list.
        if (nicks.getRows().size() == 0) {
            querySync.post(1, "不存在相关用户");
        } else {
            querySync.post(0, nicks);
        }
    }

    @Override
    public void handleResult(Message message, int code, Object body) {
        this.progressDialog.dismiss();
        if (code == 0) {
            NicknameDialog nicknameDialog = this.host;
            NickList nickList = (NickList) body;
            // Name i is taken from row i, so a tapped position in the dialog lines up with the
            // same row in the list passed to the listener.
            String[] nicknames = new String[nickList.getRows().size()];
            for (int i = 0; i < nickList.getRows().size(); i++) {
                nicknames[i] = nickList.getRows().get(i).getUserNick();
            }
            AlertDialogBuilderHolder.BaseDialog builder = new AlertDialogBuilderHolder.BaseDialog(
                    ((WidgetPage.ClickOwner) nicknameDialog.host).widgetPage.context);
            AlertController.AlertParams params = builder.params;
            params.mTitle = "相关好友";
            FriendSearchClickListener listener = new FriendSearchClickListener(nicknameDialog, nickList);
            // single choice list without a preselected entry
            params.mItems = nicknames;
            params.mOnClickListener = listener;
            params.mCheckedItem = -1;
            params.mIsSingleChoice = true;
            params.mNegativeButtonText = "取消";
            // With no listener, Cancel only closes the dialog.
            params.mNegativeButtonListener = null;
            builder.show();
        }
    }
}
