/*
 * Fetches a random hitokoto sentence for the widget, saves it as the feature's chat content, then
 * asks the widget to redraw. startUpdate packs the AppWidget into an intent and starts the
 * service. onHandleIntent picks one category from the feature's comma-separated list, requests it,
 * and stores the sentence and its source, or an error text.
 */
package com.example.raccoon.dialogwidget.widget.service.update;

import android.app.IntentService;
import android.content.Intent;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.Hitokoto;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.IOException;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.Logger;

public class OneDataService extends IntentService{



    /**
     * Uses the application context, so callers need only an AppWidget and no Context of their own.
     */
    public static void startUpdate(AppWidget data){
        Intent intent=new Intent(App.appContext,OneDataService.class);
        intent.putExtra("AW_PROVIDER_WIDGET_DATA",data);
        App.appContext.startService(intent);
    }

    public OneDataService() {
        super("WeatherDataService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        if (intent != null) {
            AppWidget data = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            WidgetFeature featureData = data.getWidgetFeature();
            String types = featureData.getHitokotoType();
            Logger.instance.log(types);
            String[] arr = types.split(",");
            // With types "a,c,k" one of the three is chosen uniformly. A value without a comma
            // splits into a one-element array, so that value is used every time.
            String type = arr[new Random().nextInt(arr.length)];
            // The base address can be overridden with the hitokoto.url system property, and the
            // chosen category fills the %s of the c query parameter.
            String url = System.getProperty("hitokoto.url", "https://v1.hitokoto.cn") + "?c=%s";
            Logger.instance.log(url);
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(String.format(url, type))
                    .build();
            Call call = okHttpClient.newCall(request);
            try {
                Response response = call.execute();
                if (response.body() != null) {
                    String str = response.body().string();
                    Logger.instance.log(str);
                    Hitokoto data1 = PayResultActivity.Helpers.fromJson(str, Hitokoto.class);
                    if (data1 != null) {
                        featureData.setChatContent(data1.getHitokoto());
                        featureData.setHitokotoAnother(data1.getFrom());
                    } else {
                        featureData.setChatContent("数据源异常！");
                    }
                } else {
                    featureData.setChatContent("数据源异常！");
                }
                // Saved even when the error text was set, so the widget shows the failure. An
                // IOException skips saving and keeps the old text.
                featureData.update(featureData.getId());
                data.setUpdateTime(new Date().getTime());
                data.update(data.getId());
            } catch (IOException e) {
                e.printStackTrace();
            }
            FrameWorkWidget.sendRemoteViewUpdate(data);
        }
    }
}
