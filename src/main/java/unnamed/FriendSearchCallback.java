package unnamed;

import android.app.ProgressDialog;
import android.os.Message;

import com.example.raccoon.dialogwidget.app.bean.ResponseData;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles the answer to setting the chosen friend as chat partner: the progress dialog closes and
 * a toast tells the result; on success the widget data is refreshed.
 */
public class FriendSearchCallback extends ApiCallback {
    public final NicknameDialog host;
    public final ProgressDialog progressDialog;

    public FriendSearchCallback(NicknameDialog host, ProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Call call, MainHandler handler, Response response, String responseBody, ResponseData data) {
        handler.post(0, data.msg);
    }

    @Override
    public void handleResult(Message msg, int callbackCode, Object extra) {
        progressDialog.dismiss();
        if (callbackCode == 0) {
            FrameWorkWidget.sendToast("设置成功");
            host.sendDataUpdate();
        } else {
            FrameWorkWidget.sendToast(String.valueOf(extra));
        }
    }
}
