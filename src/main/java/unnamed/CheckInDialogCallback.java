/*
 * Handles the add-check-in dialog and the background task it starts. onPositiveClick keeps the
 * dialog and runs a DialogHolder from CommonUtils with this as its callback: onPreExecute shows
 * the loading text, doInBackground does the request and the local save, onError toasts, and
 * onFinish toasts the server's message, redraws the widget and dismisses the dialog. onDismiss
 * finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInAddActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;
import com.example.raccoon.dialogwidget.app.bean.ResultData;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.OkHttpClient;

/**
 * The add-check-in dialog: the title is added on the server (GET checkInAddUrl + title, answered
 * with the new item in data), then stored as a local CheckInItem under the server's id, and the
 * widget redraws. A failure keeps the dialog open; closing it ends the activity.
 */
public class CheckInDialogCallback implements SingleInputDialog.InputDialogListener, TaskCallback {
    public final CheckInAddActivity activity;
    public AlertDialogBuilderHolder dialog;

    public CheckInDialogCallback(CheckInAddActivity activity) {
        this.activity = activity;
    }

    /** Titles are limited to 12 characters, as when renaming one. */
    public void bindInput(EditText input) {
        // Limits typed input only; empty titles are still rejected in onPositiveClick.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText input) {
        String title = input.getText().toString();
        // An empty title toasts and returns before any task starts.
        if (TextUtils.isEmpty(title)) {
            activity.showToast("请填写输入内容");
            return;
        }
        // Kept so onFinish can dismiss this dialog once the server has answered.
        this.dialog = dialog;
        DialogHolder task = CommonUtils.createProgressDialog(activity);
        task.callback = this;
        task.execute(title);
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText input) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText input) {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("正在添加打卡...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        String text;
        try {
            // Uri.encode escapes the title, so spaces and non-ASCII text stay one part of the URL.
            text = new OkHttpClient().newCall(new AuthRequestBuilder().url(ApiUrls.checkInAddUrl + Uri.encode(String.valueOf(params[0]))).get().build())
                    .execute().body().string();
        } catch (Exception e) {
            e.printStackTrace();
            // Any network or read failure becomes a TaskException that carries only the message.
            throw new TaskException(e.getMessage());
        }
        ResultData resp = PayResultActivity.Helpers.fromJson(text, ResultData.class);
        if (resp == null) throw new TaskException("服务器出错");
        // A non-zero code is a refusal by the server, and its msg becomes the error text.
        if (resp.code != 0) throw new TaskException(resp.msg);
        // data is turned back into JSON text and parsed again as the item bean.
        CheckInDownloadReps.DataBean data = PayResultActivity.Helpers.fromJson(
                resp.data.toString(), CheckInDownloadReps.DataBean.class);
        CheckInItem item = new CheckInItem();
        // The server's id becomes the local uid, so the stored row matches the server item.
        item.setUid(data.getCheckInItemId());
        item.setTitle(data.getCheckInTitle());
        item.setCreateTime(data.getCheckInCreateTime());
        item.save();
        // The whole response is returned so onFinish can show its msg.
        return resp;
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... values) {
    }

    @Override
    public void onError(int code, String title, String message) {
        Toast.makeText(activity, title + "\n" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object result) {
        activity.showToast(((ResultData) result).msg);
        FrameWorkWidget.sendRemoteViewUpdate(activity.widget);
        // Dismissed last, after the widget update has been sent.
        dialog.dismiss();
    }
}
