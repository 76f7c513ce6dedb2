/*
 * Deletes the user's account on the server as a background task behind a loading dialog, then
 * clears local login data and closes the activity. doInBackground sends the request and turns
 * transport failures, a null parse result and any nonzero code into TaskException. onFinish shows
 * the server's message, removes every stored LoginInfo row and finishes the activity, while
 * onError only shows the message.
 */
package unnamed;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ProfileBaseActivity;
import com.example.raccoon.dialogwidget.app.bean.ResponseData;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class LogoutTask implements TaskCallback {

	public final ProfileBaseActivity activity;

	public LogoutTask(ProfileBaseActivity ctx) {
		activity = ctx;
	}

	public void start(DialogHolder<Void, ResponseData> task) {
		task.execute();
	}

	@Override
	public Object doInBackground(DialogHolder task, Object[] params) {

		OkHttpClient client = new OkHttpClient();
		AuthRequestBuilder builder = new AuthRequestBuilder();

		Call call = client.newCall(builder.url(ApiUrls.deleteAccountUrl).build());
		String text;
		try {
			text = call.execute().body().string();
		} catch (Exception ex) {
			throw new TaskException(ex.getMessage());
		}

		ResponseData resp = PayResultActivity.Helpers.fromJson(text, ResponseData.class);
		if (resp == null)
			throw new TaskException("服务器出现问题");
		if (resp.getCode() != 0)
			throw new TaskException(resp.getMsg());

		return resp;
	}

	@Override
	public void onPreExecute(LoadingDialog global) {
		global.messageView.setText("正在注销账号...");
		global.show();
	}

	@Override
	public void onProgressUpdate(LoadingDialog global, String... args) {

	}

	@Override
	public void onError(int code, String exception, String message) {
		activity.showToast(message);
	}

	@Override
	public void onFinish(Object response) {
		ResponseData resp = (ResponseData) response;
		activity.showToast(resp.getMsg());
		// Login rows are removed only after the server reports success, so a failed deletion
		// leaves them in place.
		LitePal.deleteAll(LoginInfo.class);
		activity.finish();
	}
}
