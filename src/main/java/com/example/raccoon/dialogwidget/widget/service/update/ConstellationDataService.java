/*
 * Fetches today's horoscope for the widget's chosen constellation, stores it locally, then asks
 * the widget to redraw. onHandleIntent first checks for a saved login, a chosen constellation, and
 * whether the stored entry already carries today's date; any one of these stops the request.
 * Otherwise it makes a blocking authorized request, replaces the stored Constellation of the same
 * name and records the widget's update time. notifyUser shows messages only for click or forced
 * updates, so other runs stay silent.
 */
package com.example.raccoon.dialogwidget.widget.service.update;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.ResultData;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Constellation;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

import unnamed.ApiUrls;
import unnamed.AuthRequestBuilder;
import unnamed.Logger;

public class ConstellationDataService extends IntentService {

    /**
     * The current day formatted with this pattern is compared as a string with the stored date, so
     * the stored value must use the same eight-digit form.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public ConstellationDataService() {
        super("ConstellationDataService");
    }

    public final void notifyUser(Intent intent, String msg) {
        // Any other action, including a null one, shows no toast.
        if ("AW_PROVIDER_CLICK_UPDATE".equals(intent.getAction()) || "AW_PROVIDER_FORCE_UPDATE".equals(intent.getAction())) {
            FrameWorkWidget.sendToast(msg);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            AppWidget data = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            WidgetFeature feature = data.getWidgetFeature();
            String constellation = feature.getConstellation();
            boolean update = true;
            LoginInfo loginInfo = LitePal.findFirst(LoginInfo.class);
            if (loginInfo == null) {
                update = false;
                notifyUser(intent, "登陆过期，请重新登陆");
            } else if (TextUtils.isEmpty(constellation)) {
                update = false;
                notifyUser(intent, "未选择星座");
            } else {
                Constellation one = LitePal.where("name = ?", constellation).findFirst(Constellation.class);
                if (one != null) {
                    // getDate() is appended to "" so that a numeric date is compared as its
                    // decimal text.
                    if (dateFormat.format(new Date()).equals(one.getDate() + "")) {
                        update = false;
                        notifyUser(intent, "今天星座运势已更新");
                    }
                }
            }
            if (update) {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new AuthRequestBuilder()
                        .url(String.format(ApiUrls.constellationUrl, feature.getConstellation()))
                        .build();
                Call call = okHttpClient.newCall(request);
                try {
                    Response rawResponse = call.execute();
                    if (rawResponse.body() != null) {
                        String str = rawResponse.body().string();
                        Logger.instance.log(str);
                        ResultData response = PayResultActivity.Helpers.fromJson(str, ResultData.class);
                        if (response != null) {
                            if (response.code == 0) {
                                Constellation newData = PayResultActivity.Helpers.fromJson(response.data.toString(), Constellation.class);
                                if (newData != null) {
                                    // Only rows with the new entry's name are removed, so cached
                                    // entries for other constellations stay.
                                    LitePal.deleteAll(Constellation.class, "name = ?", newData.getName());
                                    newData.save();
                                    data.setUpdateTime(new Date().getTime());
                                    // The widget's update time is written only after a successful
                                    // save, so failed replies leave the old time.
                                    data.update(data.getId());
                                } else {
                                    notifyUser(intent, "数据获取失败");
                                }
                            } else {
                                notifyUser(intent, response.msg);
                            }
                        } else {
                            notifyUser(intent, "数据获取失败");
                        }
                    } else {
                        notifyUser(intent, "数据获取失败");
                    }
                    // This runs whenever a reply arrives, successful or not, but is skipped after
                    // an IOException.
                    feature.update(feature.getId());
                } catch (IOException e) {
                    e.printStackTrace();
                    notifyUser(intent, e.getMessage());
                }
            }
            // Sent whether or not a request was made, so skipped and failed updates still redraw
            // the widget.
            FrameWorkWidget.sendRemoteViewUpdate(data);
        }
    }
}
