/*
 * Renames a check-in item on the server behind a loading dialog, then mirrors the new title
 * locally and refreshes the widget. runTask hands newTitle to the DialogHolder. doInBackground
 * sends a GET with the item uid and the encoded title, parses the JSON reply into ResponseData,
 * and rejects a null reply or non-zero code with a TaskException before saving the item. onFinish
 * updates the summary, shows the server message and pushes a widget update. onError shows the
 * error message.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.app.bean.ResponseData;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateCheckInTitleTask implements TaskCallback {

    public final CheckInDetailActivity.CheckInPreferenceFragment host;
    public final String newTitle;

    public UpdateCheckInTitleTask(CheckInDetailActivity.CheckInPreferenceFragment host, String newTitle) {
        this.host = host;
        this.newTitle = newTitle;
    }

    public void runTask(DialogHolder<String, ResponseData> task) {
        task.execute(newTitle);
    }

    @Override
    public void onPreExecute(LoadingDialog dialog) {
        dialog.messageView.setText("修改标题中...");
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder task, Object[] params) {
        // The cast needs params to be a String[]. Only element 0, the title, is read.
        String[] titles = (String[]) params;
        OkHttpClient httpClient = new OkHttpClient();
        // Uri.encode escapes spaces and slashes, so a title like a/b is sent as one path segment,
        // a%2Fb.
        Request request = new AuthRequestBuilder().url(ApiUrls.checkInEditTitleUrl + host.checkInItem.getUid() + "/" + Uri.encode(titles[0]))
                .get()
                .build();

        Call call = httpClient.newCall(request);
        String body;
        try {
            Response resp = call.execute();
            body = resp.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            // Network or read failures become a TaskException carrying the original message.
            throw new TaskException(e.getMessage());
        }
        ResponseData data = PayResultActivity.Helpers.fromJson(body, ResponseData.class);
        if (data == null) {
            throw new TaskException("服务器出错");
        }
        // Code 0 is the only success value. For any other code, the server's msg becomes the error
        // text.
        if (data.getCode() != 0) {
            throw new TaskException(data.getMsg());
        }
        // The local item changes only after the server has accepted the new title.
        host.checkInItem.setTitle(titles[0]);
        host.checkInItem.update(host.checkInItem.getId());
        return data;
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... progress) {

    }

    @Override
    public void onError(int errCode, String errorTitle, String errorMsg) {
        Toast.makeText(host.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish(Object o) {
        ResponseData result = (ResponseData) o;
        // Uses newTitle from the constructor, the same value runTask passed to execute.
        host.checkInNamePref.setSummary(newTitle);
        Toast.makeText(host.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
        FrameWorkWidget.sendRemoteViewUpdate(host.appWidget);
    }
}
