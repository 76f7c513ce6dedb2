/*
 * Runs a check-in request for the activity's check-in item as a background task behind a loading
 * dialog. start hands the item's uid to the task. doInBackground fetches the check-in URL built
 * from a timestamp and that uid, parses the JSON reply, saves the returned log locally and returns
 * the parsed data. onFinish refreshes the widget, shows the server's message and closes the
 * activity; onError shows the tag and message and closes it too.
 */
package unnamed;

import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInClickActivity;
import com.example.raccoon.dialogwidget.app.bean.ClickCheckInData;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class CheckInCallback implements TaskCallback
{

    public final CheckInClickActivity activity;

    public CheckInCallback(CheckInClickActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The uid becomes the single task parameter, which doInBackground reads back as args[0].
     */
    public void start(DialogHolder<String, ClickCheckInData> task)
    {
        task.execute(activity.checkInItem.getUid());
    }

    @Override
    public void onPreExecute(LoadingDialog dialog)
    {
        dialog.messageView.setText(StringDecoder.decodeString(-666448947505L));
        dialog.show();
    }

    @Override
    public Object doInBackground(DialogHolder holder, Object[] params)
    {
        String[] args = (String[]) params;
        // The current time in milliseconds goes into the URL ahead of the uid, so each request URL
        // differs.
        Call call = new OkHttpClient().newCall(new AuthRequestBuilder().url(ApiUrls.checkInClickUrl + new Date().getTime() + StringDecoder.decodeString(-696513718577L) + args[0]).get().build());
        String respData;
        try
        {
            respData = call.execute().body().string();
        } catch (Exception e)
        {
            e.printStackTrace();
            // Network and read failures are rethrown as TaskException, carrying only the original
            // message text.
            throw new TaskException(e.getMessage());
        }
        ClickCheckInData checkInData = PayResultActivity.Helpers.fromJson(respData, ClickCheckInData.class);
        // A null parse result is turned into a task failure rather than reaching the data access
        // below.
        if (checkInData == null)
        {
            throw new TaskException(StringDecoder.decodeString(-705103653169L));
        }
        // Any nonzero code counts as failure, and the server's own message becomes the error text.
        if (checkInData.getCode() != 0)
        {
            throw new TaskException(checkInData.getMsg());
        }
        ClickCheckInData.DataBean dataBean = checkInData.getData();
        // The returned log fields are copied into a CheckInLog and saved with saveOrUpdate, which
        // receives the log uid as its argument.
        CheckInLog checkInLog = new CheckInLog();
        checkInLog.setLog(dataBean.getCheckInLog());
        checkInLog.setYear(dataBean.getCheckInYear());
        checkInLog.setUid(dataBean.getCheckInLogId());
        checkInLog.setGuid(dataBean.getCheckInItemId());
        checkInLog.saveOrUpdate(StringDecoder.decodeString(-730873456945L), checkInLog.getUid());
        return checkInData;
    }

    @Override
    public void onProgressUpdate(LoadingDialog dialog, String... values)
    {

    }

    @Override
    public void onError(int status, String tag, String message)
    {
        Toast.makeText(activity, StringHelper.newBuilder(tag).append(StringDecoder.decodeString(-765233195313L)).append(message).toString(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFinish(Object result)
    {
        ClickCheckInData checkInData = (ClickCheckInData) result;
        // The widget refresh comes before the toast and finish so the home-screen widget reflects
        // the new check-in.
        FrameWorkWidget.sendRemoteViewUpdate(activity.widget);
        Toast.makeText(activity, checkInData.getMsg(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

}
