/*
 * Runs a login request for one account as a loading-dialog task. onPreExecute shows the dialog,
 * and doInBackground fetches, validates and caches the response. onFinish reports success and
 * closes the login dialog, and onError shows the failure message. Each failure in doInBackground
 * is raised as a TaskException that carries a message.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class LoginTask implements TaskCallback {
    public final LoginActivity loginActivity;
    public final String account;

    public LoginTask(LoginActivity loginActivity2, String str) {
        this.loginActivity = loginActivity2;
        this.account = str;
    }

    @Override
    public void onPreExecute(LoadingDialog loadingDialog) {
        String decodeString = StringDecoder.decodeString(-3002911156529L);
        loadingDialog.messageView.setText(decodeString);
        loadingDialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder dialogHolder, Object[] objArr) {
        String[] strArr = (String[]) objArr;
        // The account is appended directly to the base URL, and execute() below blocks until the
        // response arrives.
        Call call = new OkHttpClient()
                .newCall(new AuthRequestBuilder().url(ApiUrls.wxLoginUrl + this.account).build());
        Response response;
        String string;
        try {
            response = call.execute();
            string = response.body().string();
        } catch (Exception e) {
            // Network and body-read failures become a TaskException carrying the original
            // exception's message.
            throw new TaskException(e.getMessage());
        }
        LoginResp loginResp = PayResultActivity.Helpers.fromJson(string, LoginResp.class);
        // A body that does not parse fails with a fixed message, and a nonzero code fails with the
        // server's own message.
        if (loginResp == null) {
            throw new TaskException(StringDecoder.decodeString(-3045860829489L));
        } else if (loginResp.getCode() != 0) {
            throw new TaskException(loginResp.getMsg());
        } else {
            String str = (String) response.headers(StringDecoder.decodeString(-3080220567857L)).get(0);
            // The cache key is the part of the first value of a response header that comes before
            // a delimiter, with one substring replaced.
            String cacheKey = str.substring(0, str.indexOf(StringDecoder.decodeString(-3127465208113L))).replace(StringDecoder.decodeString(-3136055142705L), StringDecoder.decodeString(-3166119913777L));
            LoginInfo.cache(cacheKey, loginResp);
            // The head image is fetched while still in the background step, before the result is
            // returned.
            LoginActivity.downloadAndCacheImage(this.loginActivity, loginResp.getData().getWxHeadImgUrl());
            return loginResp;
        }
    }

    @Override
    public void onProgressUpdate(LoadingDialog loadingDialog, String... strArr) {
        String str = strArr[0];
        loadingDialog.messageView.setText(str);
    }

    @Override
    public void onFinish(Object obj) {
        LoginResp loginResp = (LoginResp) obj;
        this.loginActivity.showToast(loginResp.getMsg());
        FrameWorkWidget.sendUpdateAll();
        // Result code 129 goes back to whoever started LoginActivity. All widgets are refreshed
        // before the login dialog closes.
        this.loginActivity.setResult(129);
        this.loginActivity.loginDialog.holder.dismiss();
    }

    @Override
    public void onError(int i, String str, String str2) {
        this.loginActivity.showToast(str2);
    }
}
