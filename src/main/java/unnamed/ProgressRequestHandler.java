/*
 * API callback that closes a progress dialog and can show the server's message as a toast.
 * onSuccess posts the response message with code 0 to the main handler. handleResult dismisses the
 * dialog for any reason code, but sends the toast only when the code is 0.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Message;

import com.example.raccoon.dialogwidget.app.bean.ResponseData;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.Call;
import okhttp3.Response;

public class ProgressRequestHandler extends ApiCallback{
    public final ProgressDialog progressDialog;

    /**
     * The NicknameDialog argument is ignored; only the progress dialog is stored.
     */
    public ProgressRequestHandler(NicknameDialog obj, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Call call, MainHandler mainHandler,
                             Response response, String result, ResponseData responseData) {
        mainHandler.post(0, responseData.msg);
    }


    @Override
    public void handleResult(Message huanCunData, int reason, Object isSuccess) {
        progressDialog.dismiss();
        if (reason == 0) {
            FrameWorkWidget.sendToast(isSuccess.toString());
        }
    }
}
