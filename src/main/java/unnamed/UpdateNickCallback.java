/*
 * Task callbacks that change the user's nickname on the server while a loading dialog is shown.
 * doInBackground sends the URL-encoded nick as a form body in an authorized PUT to ApiUrls.nickUrl
 * and parses the JSON reply into ResponseData. On code 0 it stores the nick in the page's login
 * info. Failures become TaskExceptions, and onError shows their messages as a toast. onFinish then
 * refreshes the page label from the saved nick and toasts the server message.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.ResponseData;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class UpdateNickCallback implements TaskCallback {
    public final NickNamePage page;
    public final String nick;

    public UpdateNickCallback(NickNamePage page, String nick) {
        this.page = page;
        this.nick = nick;
    }

    public void execute(DialogHolder<Void, ResponseData> holder) {
        holder.execute(new  Void[0]);
    }

    @Override
    public void onPreExecute(LoadingDialog loadingDialog) {
        loadingDialog.messageView.setText("正在修改昵称");
        loadingDialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder dialogHolder, Object[] objArr) {
        OkHttpClient client = new OkHttpClient();
        String encodedNick;
        try {
            // String.valueOf turns a null nick into the text "null" instead of failing. UTF-8 is
            // always supported by Java, so the catch only rethrows as an unchecked exception.
            encodedNick = URLEncoder.encode(String.valueOf(this.nick), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), StringHelper.newBuilder("nick=").append(encodedNick).toString());
        Call call = client.newCall(new AuthRequestBuilder().url(ApiUrls.nickUrl).put(body).build());
        String responseBody;
        try {
            // Any network or I/O failure, or a missing body, is reported as a TaskException with
            // code 0 and the cause's message.
            responseBody = call.execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
            throw new TaskException(0, "服务器错误", e.getMessage());
        }
        ResponseData responseData = PayResultActivity.Helpers.fromJson(responseBody, ResponseData.class);
        // A null parse result is reported as a server error. A nonzero code passes the server's
        // own message on.
        if (responseData == null) {
            throw new TaskException("服务器错误");
        } else if (responseData.getCode() != 0) {
            throw new TaskException(responseData.getMsg());
        } else {
            // Login info changes only after the server accepts the nick. It is saved before
            // returning, so onFinish reads the new value.
            this.page.loginInfo.setUserNick(this.nick);
            this.page.loginInfo.save();
            return responseData;
        }
    }

    @Override
    public void onProgressUpdate(LoadingDialog loadingDialog, String... strArr) {
    }

    @Override
    public void onError(int i, String str, String str2) {
        // Both message parts are shown on separate lines in one toast.
        FrameWorkWidget.sendToast(str + "\n" + str2);
    }

    @Override
    public void onFinish(Object obj) {
        ResponseData responseData = (ResponseData) obj;
        this.page.setChipText(StringHelper.newBuilder("设置昵称（当前：").append(this.page.loginInfo.getUserNick()).append("）").toString());
        FrameWorkWidget.sendToast(responseData.getMsg());
    }
}
