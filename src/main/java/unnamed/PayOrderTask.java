/*
 * Fetches a payment order in the background and hands it to the WeChat Pay SDK. loadInBackground
 * sends a GET to ApiUrls.wxPayOrderUrl plus the given path. onFinish passes the body text to
 * onOrderLoaded. That method parses the text as ResultData, then parses its data field as
 * WxPayParam, and finally builds and sends a PayReq.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfilePayActivity;
import com.example.raccoon.dialogwidget.app.bean.ResultData;
import com.example.raccoon.dialogwidget.app.bean.WxPayParam;
import com.example.raccoon.dialogwidget.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;

// 获取订单任务
public class PayOrderTask implements CallbackTask.Callback2 {
    public final ProfilePayActivity activity;

    public PayOrderTask(ProfilePayActivity activity) {
        this.activity = activity;
    }

    // 解析订单数据并调起微信支付
    private void onOrderLoaded(String str) {
        ProfilePayActivity activity = this.activity;
        Objects.requireNonNull(activity);
        ResultData data = PayResultActivity.Helpers.fromJson(str, ResultData.class);
        if (data == null) {
            activity.showToast("服务器异常");
            return;
        }
        // data.data is turned back into text with toString and parsed a second time, so its string
        // form must be JSON that maps onto WxPayParam.
        WxPayParam param = PayResultActivity.Helpers.fromJson(data.data.toString(), WxPayParam.class);
        if (param != null) {
            activity.showToast("正在调起支付，请稍等...");
            // The static callback is stored before sendReq, so it is in place before any payment
            // result can come back to WXPayEntryActivity.
            WXPayEntryActivity.sCurrentCallback = new PayCallbackHandler(activity);
            // The API object is created without an app id and then registered with the appid taken
            // from the server's order.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
            wxapi.registerApp(param.getAppid());
            PayReq request = new PayReq();
            request.appId = param.getAppid();
            request.partnerId = param.getPartnerid();
            request.prepayId = param.getPrepayid();
            // The package field is the fixed value the app-payment request uses. Every other field
            // is copied unchanged from the server's signed parameters, so altering any of them
            // would fail the signature check.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = param.getNoncestr();
            request.timeStamp = param.getTimestamp();
            request.sign = param.getSign();
            wxapi.sendReq(request);
            return;
        }
        activity.showToast("订单数据异常");
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onFinish(Object obj) {
        onOrderLoaded((String) obj);
    }

    @Override
    public void onStart() {
    }

    /**
     * Runs in the background. objArr[0] is the path appended to ApiUrls.wxPayOrderUrl. An IOException
     * leaves the result null, and onFinish still passes it on for parsing.
     */
    @Override
    public Object loadInBackground(Object[] objArr) {
        String str = null;
        String urlPath = (String) objArr[0];
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request request = new AuthRequestBuilder().url(ApiUrls.wxPayOrderUrl + urlPath).get().build();
            Logger.INSTANCE.log(request.url().toString());
            str = httpClient.newCall(request).execute().body().string();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return str;
    }
}
