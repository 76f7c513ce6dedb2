/*
 * Runs the WeChat binding as a task with a loading dialog. onPreExecute shows the dialog.
 * doInBackground then calls the bind URL, parses the reply as LoginResp, caches it with the stored
 * token and fetches the avatar if it is not on disk yet. Failures are thrown as TaskException, and
 * onError shows the third argument as a toast. On success, onFinish casts the returned object back
 * to LoginResp, shows its message, updates all widgets and refreshes the profile.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfileBindWxActivity;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.utils.MD5Utils;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

public class WxLoginCallback implements TaskCallback {
    public final ProfileBindWxActivity activity;
    /**
     * Appended directly to ApiUrls.bindWxUrl to form the request URL.
     */
    public final String bindCode;

    public WxLoginCallback(ProfileBindWxActivity profileBindWxActivity, String bindCode) {
        this.activity = profileBindWxActivity;
        this.bindCode = bindCode;
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("正在授权登陆...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder holder, Object[] actionObjs) {
        // The request URL is the bind-WeChat URL with the bind code appended.
        Call call = new OkHttpClient()
                .newCall(new AuthRequestBuilder().url(ApiUrls.bindWxUrl + this.bindCode).build());
        String body;
        try {
            // The call blocks on this thread; any failure, including a missing body, becomes a
            // TaskException carrying the original message.
            body = call.execute().body().string();
        } catch (Exception e) {
            throw new TaskException(e.getMessage());
        }
        LoginResp loginRes = PayResultActivity.Helpers.fromJson(body, LoginResp.class);
        // An unparseable reply gives a generic server-error message, while a non-zero code passes
        // on the server's own message.
        if (loginRes == null) {
            throw new TaskException("服务器出现问题");
        }
        if (loginRes.getCode() != 0) {
            throw new TaskException(loginRes.getMsg());
        }
        // Keeps the token of the first stored LoginInfo row, so a login row must already exist
        // here.
        LoginInfo.cache(LitePal.findFirst(LoginInfo.class).getToken(), loginRes);
        String wxHeadImgUrl = loginRes.getData().getWxHeadImgUrl();
        int i = ProfileBindWxActivity.defaultZero2;
        if (!TextUtils.isEmpty(wxHeadImgUrl)) {
            // Download the avatar only when it is not stored yet, then keep it on disk and in memory
            String fileName = MD5Utils.encryptionMD5(wxHeadImgUrl.getBytes());
            if (!new File(AppPaths.headDir, fileName).exists()) {
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                Request request = new Request.Builder().url(wxHeadImgUrl).get().build();
                try (Response response = client.newCall(request).execute()) {
                    // The one decoded bitmap is saved as JPEG at quality 80 and also put in the
                    // memory cache under the same MD5 key as the file name.
                    Bitmap decodeStream = BitmapFactory.decodeStream(response.body().byteStream());
                    CommonUtils.saveBitmap(decodeStream, new File(AppPaths.headDir, fileName), Bitmap.CompressFormat.JPEG, 80);
                    LruCache<String, Bitmap> cache = BitmapCache.bitmapCache;
                    String key = MD5Utils.encryptionMD5(wxHeadImgUrl.getBytes());
                    BitmapCache.bitmapCache.put(key, decodeStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return loginRes;
    }


    @Override
    public void onError(int code, String msg, String msg2) {
        this.activity.showToast(msg2);
    }

    @Override
    public void onProgressUpdate(LoadingDialog bar, String... data) {
        // Only the first progress string is shown.
        bar.messageView.setText(data[0]);
    }


    @Override
    public void onFinish(Object result) {
        // The cast relies on doInBackground returning the parsed LoginResp.
        final LoginResp response = (LoginResp) result;
        this.activity.showToast(response.getMsg());
        // Widgets are asked to update before the profile screen refreshes.
        FrameWorkWidget.sendUpdateAll();
        this.activity.refreshProfileInfo();
    }
}
