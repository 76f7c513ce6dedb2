package unnamed;

import com.example.raccoon.dialogwidget.app.activity.ProfileBindWxActivity;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * WeChat authorisation for binding WeChat to the signed-in account: the granted code is sent to
 * the server by WxLoginCallback.
 */
public class WxBindCallback implements WXEntryActivity.AuthCallback {

    public final ProfileBindWxActivity activity;

    public WxBindCallback(ProfileBindWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess(SendAuth.Resp data) {
        DialogHolder task = CommonUtils.createProgressDialog(activity);
        task.callback = new WxLoginCallback(activity, data.code);
        task.execute();
    }

    @Override
    public void onAuthCancel(String errStr) {
        activity.showToast(errStr);
    }

    @Override
    public void onAuthDenied(String errStr) {
        activity.showToast(errStr);
    }
}
