/*
 * Refreshes the account shown on the profile screen through a dialog-backed task. startTask only
 * calls execute on the holder. doInBackground asks the service for login info and turns a missing
 * response or code 9 into a TaskException; otherwise it hands the response to onFinish, and
 * failures go to onError. Both result paths cast the stored callback to ProfileActivity, so the
 * task works only when that callback is the profile screen.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.LoginActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfileActivity;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;

public class AccountUpdateTask implements TaskCallback {


    public final AccountUpdateService service;
    /**
     * Never called through the Callback type here; it is always cast to ProfileActivity for
     * toasts, refresh and finish.
     */
    public final AccountUpdateService.Callback callback;

    public AccountUpdateTask(AccountUpdateService service, AccountUpdateService.Callback callback) {
        this.service = service;
        this.callback = callback;
    }


    public void startTask(DialogHolder<Void, LoginResp> holder) {
        holder.execute();
    }


    @Override
    public Object doInBackground(DialogHolder q, Object[] param) {
        LoginResp loginResp = service.fetchLoginInfo();

        // onError compares its extra with this exact text to choose the server-error toast
        // instead of logging out.
        if (loginResp == null) {
            throw new TaskException("null resp");
        }

        // Code 9 aborts with the server message. onError then shows it, opens login and finishes
        // the profile screen.
        if (loginResp.getCode() == 9) {
            throw new TaskException(loginResp.getMsg());
        }
        return loginResp;
    }

    @Override
    public void onProgressUpdate(LoadingDialog q, String... extra) {

    }



    @Override
    public void onFinish(Object o) {
        LoginResp result = (LoginResp) o;
        // A non-zero code reaches here only if it is not 9. For example, code 3 only shows its
        // message, while code 0 refreshes the profile first and then shows the message.
        if (result.getCode() != 0) {
            ((ProfileActivity) callback).showToast(result.getMsg());
        } else {
            String msg = result.getMsg();
            ProfileActivity activity = (ProfileActivity) callback;
            activity.refreshProfileInfo();
            activity.showToast(msg);
        }
    }

    @Override
    public void onPreExecute(LoadingDialog q) {

    }

    @Override
    public void onError(final int what, final String errorMsg, final String extra) {
        if (extra.equals("null resp")) {
            ((ProfileActivity) callback).showToast("服务器错误｜数据解析失败");
        } else {
            ProfileActivity activity = (ProfileActivity) callback;
            activity.showToast(extra);
            LoginActivity.startLoginActivity();
            activity.finish();
        }
    }

}
