/*
 * Runs an Alipay payment for ProfilePayActivity as a CallbackTask.Callback2. loadInBackground
 * passes the order string to PayTask.payV2, and onFinish turns the returned resultStatus into a
 * toast, refreshing profile info only on success.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;
import com.example.raccoon.dialogwidget.app.activity.ProfilePayActivity;

import java.util.Map;

public class PayCallback  implements CallbackTask.Callback2 {

    public final ProfilePayActivity activity;

    public PayCallback(ProfilePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        
    }

    @Override
    public Object loadInBackground(Object[] params) {
        // params[0] is the order string.
        String orderInfo = (String) params[0];
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(orderInfo,true);
        return result;
    }

    @Override
    public void onFinish(Object result) {
        Map<String,String> resultMap = (Map<String, String>) result;
        String resultStatus = resultMap.get("resultStatus");
        // A missing status becomes empty, so the switch cannot throw on null and falls through to
        // the default toast.
        if (resultStatus == null) {resultStatus = "";}
        switch (resultStatus) {
            // 9000 is the only status that refreshes the profile, because only it reports a
            // completed payment.
            case "9000":
                activity.refreshProfileInfo();
                activity.showToast("支付成功，感谢你的支持！");
                break;
            case "6001":
                activity.showToast("支付取消");
                break;
            case "4000":
                activity.showToast("订单支付失败");
                break;
            case "6002":
                activity.showToast("网络连接出错");
                break;
            case "8000":
                // With 8000 the outcome is still pending, so the profile is not refreshed.
                activity.showToast("正在处理结果中");
                break;
            default:
                activity.showToast("错误代码:"+resultStatus);
                break;
        }
    }

    @Override
    public void onError(Exception err) {

    }
}
