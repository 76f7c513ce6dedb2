/*
 * Replaces the local check-in tables with the server's copy, then asks the widget to redraw.
 * onHandleIntent runs syncCheckIns, which makes a blocking authorized GET and parses the JSON
 * reply. It maps each data entry to a CheckInItem and each log entry to a CheckInLog, then deletes
 * every stored row of both types and saves the new ones. Any failure surfaces as a TaskException,
 * which onHandleIntent turns into a toast, and the widget update is sent either way.
 */
package com.example.raccoon.dialogwidget.widget.service.update;

import android.app.IntentService;
import android.content.Intent;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInDownloadReps;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

import unnamed.ApiUrls;
import unnamed.AuthRequestBuilder;
import unnamed.StringHelper;
import unnamed.TaskException;

public class CheckInDataService extends IntentService {
    public static final int DEFAULT_FLAG = 0;

    public CheckInDataService() {
        super("WeatherDataService");
    }

    public final void syncCheckIns() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new AuthRequestBuilder()
                .url(ApiUrls.checkInDownloadUrl)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        String str;
        try {
            // execute() blocks, and IntentService calls onHandleIntent on its worker thread rather
            // than the main thread.
            Response response = call.execute();
            str = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            // Network and read errors are rethrown as TaskException so that onHandleIntent reports
            // every failure in one place.
            throw new TaskException(e.getMessage());
        }
        CheckInDownloadReps checkInDownloadReps = PayResultActivity.Helpers.fromJson(str, CheckInDownloadReps.class);
        if (checkInDownloadReps == null) {
            throw new TaskException("服务器出错");
        } else if (checkInDownloadReps.getCode() != 0) {
            throw new TaskException(checkInDownloadReps.getMsg());
        } else {
            ArrayList<CheckInItem> checkInItems = new ArrayList<>();
            ArrayList<CheckInLog> checkInLogs = new ArrayList<>();
            for (CheckInDownloadReps.DataBean raw : checkInDownloadReps.getData()) {
                CheckInItem checkInItem = new CheckInItem();
                checkInItem.setTitle(raw.getCheckInTitle());
                checkInItem.setUid(raw.getCheckInItemId());
                checkInItem.setStatus(raw.getCheckInStatus());
                checkInItem.setCreateTime(raw.getCheckInCreateTime());
                checkInItem.setFinishTime(raw.getCheckInFinishTime());
                checkInItems.add(checkInItem);
            }
            for (CheckInDownloadReps.LogBean raw : checkInDownloadReps.getLog()) {
                CheckInLog checkInLog = new CheckInLog();
                checkInLog.setGuid(raw.getCheckInItemId());
                checkInLog.setUid(raw.getCheckInLogId());
                checkInLog.setYear(raw.getCheckInYear());
                checkInLog.setLog(raw.getCheckInLog());
                checkInLogs.add(checkInLog);
            }
            // Both lists are fully built before anything is deleted, so an error while mapping the
            // reply leaves the old rows untouched.
            LitePal.deleteAll(CheckInItem.class);
            LitePal.deleteAll(CheckInLog.class);
            for (CheckInItem checkInItem : checkInItems) {
                checkInItem.save();
            }
            for (CheckInLog checkInLog : checkInLogs) {
                checkInLog.save();
            }
            // The count covers items only, not logs, so a reply with 12 items and 40 logs reports
            // 12.
            FrameWorkWidget.sendToast(StringHelper.newBuilder("已从服务器同步").append(checkInItems.size()).append("条数据").toString());
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            AppWidget data = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            try {
                syncCheckIns();
            } catch (TaskException e) {
                FrameWorkWidget.sendToast(e.title + "\n" + e.getMessage());
            }
            // This runs after a failed sync too, so the widget redraws from whatever rows are
            // stored.
            FrameWorkWidget.sendRemoteViewUpdate(data);
        }
    }
}
