/*
 * Binds a phone number to the logged-in account inside a loading-dialog task. onPreExecute shows
 * the dialog with a binding message, and doInBackground makes a blocking HTTP call and parses the
 * reply as a LoginResp. onFinish then refreshes widgets and the profile and closes the bind
 * dialog, while onError only shows the failure message as a toast. Background failures are thrown
 * as TaskException carrying a message.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfileBindPhoneActivity;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

public class BindPhoneTask implements TaskCallback {
    public final ProfileBindPhoneActivity activity;
    public final String phone;
    public final String smsCode;
    public final String token;

    public BindPhoneTask(ProfileBindPhoneActivity activity, String phone, String smsCode, String token) {
        this.activity = activity;
        this.phone = phone;
        this.smsCode = smsCode;
        this.token = token;
    }

    public void executeTask(DialogHolder<Void, LoginResp> holder) {
        holder.execute();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("正在绑定...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder holder, Object[] params) {
        // Phone, code and token are appended as they are, as slash-separated path segments after
        // the bind-phone URL.
        String url = ApiUrls.bindPhoneUrl + phone + "/" + smsCode + "/" + token;
        Request request = new AuthRequestBuilder().url(url).build();
        // A new OkHttpClient is created for each bind, and execute() blocks, which is why this
        // runs in the background step.
        Call call = new OkHttpClient().newCall(request);
        Response response;
        String json;
        try {
            response = call.execute();
            json = response.body().string();
        } catch (Exception e) {
            // Network and body-read failures, including a null body, become a TaskException that
            // keeps only the original message, which may itself be null.
            throw new TaskException(e.getMessage());
        }
        LoginResp loginResp = PayResultActivity.Helpers.fromJson(json, LoginResp.class);
        // A reply that cannot be parsed counts as a server fault, and any non-zero code is a
        // refusal whose msg becomes the error text.
        if (loginResp == null) throw new TaskException("服务器出现问题");
        if (loginResp.getCode() != 0) throw new TaskException(loginResp.getMsg());
        // Needs a LoginInfo row already stored: the new response is cached under that row's
        // existing token.
        LoginInfo.cache(LitePal.findFirst(LoginInfo.class).getToken(), loginResp);
        return loginResp;
    }

    @Override
    public void onProgressUpdate(LoadingDialog progress, String... status) {
    }

    @Override
    public void onError(int code, String key, String value) {
        activity.showToast(value);
    }

    @Override
    public void onFinish(Object result) {
        // The cast holds because doInBackground returns the parsed LoginResp.
        LoginResp loginResp = (LoginResp) result;
        activity.showToast(loginResp.getMsg());
        FrameWorkWidget.sendUpdateAll();
        activity.refreshProfileInfo();
        // The bind dialog closes only on success; onError leaves it open.
        activity.bindDialog.holder.dismiss();
    }
}
