/*
 * Runs a check-in finish request as a background task behind a loading dialog, then updates the
 * stored item and its widget. start hands the task to the holder's execute; doInBackground calls
 * the finish URL for the item's uid, parses the JSON reply and, on success, marks the item
 * finished and saves it. onFinish then reads the saved finish time into the preference summary and
 * triggers a widget refresh. Failures are raised as TaskException, and onError shows the error
 * text and message in a toast.
 */
package unnamed;

import android.text.format.DateUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInFinishResp;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CheckInTask implements TaskCallback {

	public final CheckInDetailActivity.CheckInPreferenceFragment activity;

	public CheckInTask(CheckInDetailActivity.CheckInPreferenceFragment ctx) {
		activity = ctx;
	}

	public void start(DialogHolder<Void, CheckInFinishResp> task) {
		task.execute();
	}

	@Override
	public Object doInBackground(DialogHolder task, Object[] params) {

		OkHttpClient client = new OkHttpClient();
		AuthRequestBuilder builder = new AuthRequestBuilder();
		// The item's uid is appended directly to the check-in finish URL.
		Request request = builder.url(ApiUrls.checkInFinishUrl + activity.checkInItem.getUid()).get().build();
		Call call = client.newCall(request);
		String text;

		try {
			// A failed call or an unreadable body is rethrown as TaskException carrying the
			// original message.
			text = call.execute().body().string();
		} catch (Exception e) {
			e.printStackTrace();
			throw new TaskException(e.getMessage());
		}

		CheckInFinishResp resp = PayResultActivity.Helpers.fromJson(text,
				CheckInFinishResp.class);
		// A null parse result is reported as a server error; any nonzero code is reported with the
		// server's own message.
		if (resp == null)
			throw new TaskException("服务器出错");
		if (resp.getCode() != 0)
			throw new TaskException(resp.getMsg());

		// 签到成功，保存记录
		activity.checkInItem.setStatus(1);
		activity.checkInItem.setFinishTime(resp.getFinishTime());
		CheckInItem item = activity.checkInItem;
		item.update(item.getId());

		return resp;
	}

	@Override
	public void onPreExecute(LoadingDialog global) {
		global.messageView.setText("正在归档打卡项...");
		global.show();
	}

	@Override
	public void onProgressUpdate(LoadingDialog global, String... args) {

	}

	@Override
	public void onError(int code, String exception, String message) {
		Toast.makeText(activity.getContext(), exception + "\n" + message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish(Object resp) {
		CheckInFinishResp response = (CheckInFinishResp) resp;
		activity.finishTimePref.setSummary(DateUtils.formatDateTime(activity.getContext(),
				activity.checkInItem.getFinishTime(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));
		// Refreshes the fragment's widget so it reflects the new status.
		FrameWorkWidget.sendRemoteViewUpdate(activity.appWidget);
	}
}
