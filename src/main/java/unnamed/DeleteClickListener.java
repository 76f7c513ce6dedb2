/*
 * Acts both as the confirm button's listener and as the TaskCallback of the DialogHolder it
 * starts. DialogHolder then drives onPreExecute, doInBackground on a worker thread, and onError or
 * onFinish on the main thread. The network call and the LitePal deletes run on the worker thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.app.bean.ResponseData;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import okhttp3.OkHttpClient;

/**
 * Confirms the deletion of a check-in item: the server drops it (GET checkInDelUrl + uid), then
 * the item and its logs are deleted here, the widget redraws and the detail screen closes.
 */
public class DeleteClickListener implements DialogInterface.OnClickListener, TaskCallback {
    public final CheckInDetailActivity.CheckInPreferenceFragment fragment;

    public DeleteClickListener(CheckInDetailActivity.CheckInPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // callback must be set before execute(), because execute calls callback.onPreExecute at
        // once.
        DialogHolder task = CommonUtils.createProgressDialog(fragment.getContext());
        task.callback = this;
        task.execute();
        // The confirm dialog closes right away, and the loading dialog shown in onPreExecute takes
        // its place.
        dialog.dismiss();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("正在删除打卡项...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        CheckInItem item = fragment.checkInItem;
        String text;
        try {
            text = new OkHttpClient().newCall(new AuthRequestBuilder().url(ApiUrls.checkInDelUrl + item.getUid()).get().build())
                    .execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
            // A network or body-read failure becomes a TaskException carrying the original
            // message, which DialogHolder routes to onError as a toast.
            throw new TaskException(e.getMessage());
        }
        ResponseData resp = PayResultActivity.Helpers.fromJson(text, ResponseData.class);
        // A response that cannot be parsed, or one with a non-zero code, stops here. No local row
        // is deleted in that case, so the local data stays when the server refuses.
        if (resp == null) throw new TaskException("服务器出错");
        if (resp.getCode() != 0) throw new TaskException(resp.getMsg());
        LitePal.delete(CheckInItem.class, item.getId());
        // The logs are matched by the item's uid in their guid column, not by its id.
        LitePal.deleteAll(CheckInLog.class, "guid = ?", item.getUid());
        return resp;
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... values) {
    }

    @Override
    public void onError(int code, String title, String message) {
        Toast.makeText(fragment.getContext(), title + "\n" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object result) {
        // result is the ResponseData returned by doInBackground, and its message is shown.
        Toast.makeText(fragment.getContext(), ((ResponseData) result).getMsg(), Toast.LENGTH_SHORT).show();
        FrameWorkWidget.sendRemoteViewUpdate(fragment.appWidget);
        fragment.getActivity().finish();
    }
}
