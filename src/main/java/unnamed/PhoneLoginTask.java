/*
 * Runs a phone login as a background task with a loading dialog: startTask executes the
 * DialogHolder, onPreExecute shows the dialog, and doInBackground posts the account, password and
 * token to the login URL and parses the JSON reply. A reply with code 0 caches a value cut from a
 * response header together with the reply and downloads the avatar; any other outcome throws
 * TaskException. onFinish shows the reply's message, refreshes all widgets, sets result code 129
 * and dismisses the login dialog.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PhoneLoginTask implements TaskCallback {
    public final LoginActivity activity;
    public final String account;
    public final String password;
    public final String token;


    public PhoneLoginTask(LoginActivity activity, String account, String password, String token) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        this.token = token;
    }

    public void startTask(final DialogHolder<Void, LoginResp> task) {
        task.execute(new Void[0]);
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText(StringDecoder.decodeString(-3788890171697L));
        dialog.show();
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... values) {
        // 不使用
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] objects) {

        // 1. 构建 OkHttp 客户端
        OkHttpClient client = new OkHttpClient();

        // 2. 创建 RequestBody
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder.decodeString(-3823249910065L)),
                String.format(StringDecoder.decodeString(-3969278798129L),
                        account, password, token)
        );

        // 3. 使用 AuthRequestBuilder
        Call call = client.newCall(new AuthRequestBuilder()
                .url(ApiUrls.loginUrl)
                .post(body)
                .build());

        String json;
        Response response;
        // Network or read failures are rethrown as TaskException carrying only the original
        // exception's message.
        try {
            response = call.execute();
            json = response.body().string();
        } catch (Exception e) {
            throw new TaskException(e.getMessage());
        }

        LoginResp loginResp = PayResultActivity.Helpers.fromJson(json, LoginResp.class);

        // A null parse result also ends the task with a TaskException.
        if (loginResp == null) {
            throw new TaskException(StringDecoder.decodeString(-4076652980529L));
        }

        if (loginResp.getCode() == 0) {
            // 取响应头的第一个值
            List<String> str = response.headers(StringDecoder.decodeString(-4111012718897L));
            // Only the header's first value is used; the call needs that header to exist and to
            // contain the separator looked up below, because get(0) and substring throw otherwise.
            String header = str.get(0);

            // 截取并替换后，连同登录回应bean实体类一起缓存
            LoginInfo.cache(header.substring(0, header.indexOf(StringDecoder.decodeString(-4158257359153L)))
                    .replace(StringDecoder.decodeString(-4166847293745L),
                            StringDecoder.decodeString(-4196912064817L)), loginResp);

            // 下载并缓存头像
            LoginActivity.downloadAndCacheImage(activity, loginResp.getData().getWxHeadImgUrl());
        } else {
            // A non-zero code ends the task with the server's own message as the error text.
            throw new TaskException(loginResp.getMsg());
        }

        return loginResp;
    }

    @Override
    public void onError(int code, String data, String errorMsg) {
        activity.showToast(errorMsg);
    }

    @Override
    public void onFinish(Object result) {
        LoginResp loginResp = (LoginResp) result;
        activity.showToast(loginResp.getMsg());
        FrameWorkWidget.sendUpdateAll();
        activity.setResult(129);
        activity.loginDialog.holder.dismiss();
    }
}
