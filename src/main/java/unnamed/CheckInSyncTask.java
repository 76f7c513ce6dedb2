/*
 * Downloads the user's check-in items and logs from the server and replaces the local LitePal
 * tables with them, using a loading dialog while the sync runs and toasts for the outcome. A
 * DialogHolder drives the callbacks: onPreExecute shows the dialog, and doInBackground does the
 * request, parsing and database writes. After that, either onFinish receives the returned response
 * or onError receives a code, title and message. onFinish asks the host CloudSyncPage to refresh
 * after the new rows are saved.
 */
package unnamed;

import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

public class CheckInSyncTask implements TaskCallback {
    public final CloudSyncPage host;

    public CheckInSyncTask(CloudSyncPage host) {
        this.host = host;
    }

    public void execute(DialogHolder<Void, CheckInDownloadReps> task) {
        task.execute();
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("正在同步数据中...");
        dialog.show();
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... values) {
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        OkHttpClient client = new OkHttpClient();
        Request request = new AuthRequestBuilder()
                .url(ApiUrls.checkInDownloadUrl)
                .get().build();
        Call call = client.newCall(request);
        String result = null;
        try {
            Response response = call.execute();
            result = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            // Any network or read failure is rethrown as TaskException carrying the original
            // message.
            throw new TaskException(e.getMessage());
        }
        // A null parse result or a non-zero code stops the sync before any local data is touched.
        // For a non-zero code, the server's own msg becomes the error text.
        CheckInDownloadReps rep = PayResultActivity.Helpers.fromJson(result,
                CheckInDownloadReps.class);
        if (rep == null) {
            throw new TaskException("服务器出错");
        } else if (rep.getCode() != 0) {
            throw new TaskException(rep.getMsg());
        }

        // All rows are built in memory first, so a failure while reading data or log leaves the
        // existing tables intact. Only after that are both tables cleared and refilled.
        List<CheckInItem> checkInItems = new ArrayList<>();
        List<CheckInLog> checkInLogs = new ArrayList<>();
        for (CheckInDownloadReps.DataBean d : rep.getData()) {
            CheckInItem item = new CheckInItem();
            item.setTitle(d.getCheckInTitle());
            item.setUid(d.getCheckInItemId());
            item.setStatus(d.getCheckInStatus());
            item.setCreateTime(d.getCheckInCreateTime());
            item.setFinishTime(d.getCheckInFinishTime());
            checkInItems.add(item);
        }
        for (CheckInDownloadReps.LogBean d : rep.getLog()) {
            CheckInLog item = new CheckInLog();
            // The log's guid holds the id of the check-in item it belongs to, while its uid holds
            // the log's own id.
            item.setGuid(d.getCheckInItemId());
            item.setUid(d.getCheckInLogId());
            item.setYear(d.getCheckInYear());
            item.setLog(d.getCheckInLog());
            checkInLogs.add(item);
        }
        LitePal.deleteAll(CheckInItem.class);
        LitePal.deleteAll(CheckInLog.class);
        for (CheckInItem item : checkInItems) {
            item.save();
        }
        for (CheckInLog item : checkInLogs) {
            item.save();
        }
        return rep;
    }

    @Override
    public void onError(int code, String title, String message) {
        Toast.makeText(host.getHostContext(), title + "\n" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object result) {
        // The result is the CheckInDownloadReps returned by doInBackground, so its msg is shown as
        // the success text.
        CheckInDownloadReps data = (CheckInDownloadReps) result;
        Toast.makeText(host.getHostContext(), data.getMsg(), Toast.LENGTH_SHORT).show();
        host.sendDataUpdate();
    }
}
