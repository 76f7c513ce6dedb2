/*
 * Runs as a CallbackTask callback: loadInBackground fetches the order text for a plan, and
 * onFinish parses it as ResultData and, when data holds a JSON primitive, starts a second
 * CallbackTask with PayCallback on that string. Each path that does not start payment ends in a
 * toast on the activity.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfilePayActivity;
import com.example.raccoon.dialogwidget.app.bean.ResultData;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches an Alipay order for the chosen plan, then pays it through PayCallback. The order string
 * is the data field of the server's ResultData; without one the server's message is shown.
 */
public class AliPayOrderTask implements CallbackTask.Callback2<String, String> {
    public final ProfilePayActivity activity;

    public AliPayOrderTask(ProfilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public String loadInBackground(String... plans) {
        // Only the first argument is used, appended to the order URL as it is.
        Request request = new AuthRequestBuilder().url(ApiUrls.alipayOrderUrl + plans[0]).get().build();
        try {
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
            // Network failures are logged and give a null body for onFinish to parse.
            return null;
        }
    }

    @Override
    public void onFinish(String body) {
        ResultData data = PayResultActivity.Helpers.fromJson(body, ResultData.class);
        if (data == null) {
            activity.showToast("服务器异常");
        } else if (data.data == null || !data.data.isJsonPrimitive()) {
            activity.showToast(data.msg);
        } else {
            activity.showToast("正在调起支付，请稍等...");
            new CallbackTask<>(new PayCallback(activity)).execute(data.data.getAsString());
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Exception e) {
        activity.showToast("服务器异常");
    }
}
