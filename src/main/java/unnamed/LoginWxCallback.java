/*
 * Handles the outcome of WeChat authorization for the login screen. On success, the returned auth
 * code starts a LoginTask inside a progress dialog. On cancel, the given tag is shown; on denial,
 * a fixed message is shown.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信认证回调
 */
public class LoginWxCallback implements WXEntryActivity.AuthCallback
{

    public final LoginActivity activity;

    public LoginWxCallback(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess(SendAuth.Resp data)
    {
        String code = data.code;
        DialogHolder task = CommonUtils.createProgressDialog(activity);
        task.callback = new LoginTask(activity, code);
        // The auth code goes both to the LoginTask constructor and in as the task's only
        // parameter.
        task.execute(new String[]{code});
    }

    @Override
    public void onAuthCancel(String tag)
    {
        activity.showToast(tag);
    }

    @Override
    public void onAuthDenied(String tag)
    {
        activity.showToast(StringDecoder.decodeString(-4201207032113L));
    }
}
