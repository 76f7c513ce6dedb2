/*
 * Refreshes the weather data for an app widget on the service's worker thread. onHandleIntent
 * loads the stored Weather for the widget's feature and skips the network when that record's date
 * and update time fall within the last 30 minutes. Otherwise it requests a URL built from the
 * feature's city name and id, or from defaults, and parses the reply into a Weather. It then
 * replaces the stored row and writes the returned city back into the feature. Finally it may show
 * a result toast and asks the widget to redraw.
 */
package com.example.raccoon.dialogwidget.widget.service.update;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Weather;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

import unnamed.Logger;
import unnamed.StringDecoder;

public class WeatherDataService extends IntentService {
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(StringDecoder.decodeString(-8457519622449L), Locale.getDefault());

    public WeatherDataService() {
        super(StringDecoder.decodeString(-7207684139313L));
    }

    public static void launchWithAction(AppWidget appWidget, String action) {
        Intent intent = new Intent(App.appContext, WeatherDataService.class);
        intent.putExtra(StringDecoder.decodeString(-7392367733041L), appWidget);
        intent.setAction(action);
        App.appContext.startService(intent);

    }

    /**
     * This sets no action, so getAction() is null and onHandleIntent shows no toast for this
     * intent.
     */
    public static void launchUpdate(AppWidget appWidget) {
        Intent it = new Intent(App.appContext, WeatherDataService.class);
        it.putExtra(StringDecoder.decodeString(-7289288517937L), appWidget);
        App.appContext.startService(it);

    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        AppWidget appWidget = intent.getParcelableExtra(StringDecoder.decodeString(-7495446948145L));

        WidgetFeature widgetFeature = appWidget.getWidgetFeature();
        Weather weather = Weather.getWeather(widgetFeature);

        boolean flag = true; // 是否需要重新获取
        // 数据未过期则不必更新
        if (weather != null) {
            try {
                Date currentDate = new Date();
                Date upDate = dateTimeFormat.parse(weather.getDate() + StringDecoder.decodeString(-8448929687857L) + weather.getUpdate_time());
                long upTime = upDate.getTime();
                // Fresh means not in the future and less than 30*60*1000 = 1,800,000 ms old. An
                // update 10 minutes ago skips the fetch; one 40 minutes ago fetches again. A parse
                // failure leaves flag true and forces a fetch.
                if (upTime <= currentDate.getTime() && currentDate.getTime() - upTime < 30 * 60 * 1000) {
                    flag = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        String resultMsg;
        if (!flag) {
            resultMsg = StringDecoder.decodeString(-7813274528049L);
        }

        else { // 否则 重新获取

            String cityName = widgetFeature.getCity();
            String cityCode = widgetFeature.getCityId();
            String WEATHER_URL_FORMAT = StringDecoder.decodeString(-7873404070193L);
            String defaultCity = StringDecoder.decodeString(-8277130996017L);
            String defaultCode = StringDecoder.decodeString(-8281425963313L);
            // An empty city name or id is replaced by a default before the URL is formatted.
            cityName = !TextUtils.isEmpty(cityName) ? cityName : defaultCity;
            cityCode = !TextUtils.isEmpty(cityCode) ? cityCode : defaultCode;

            String urlString = String.format(WEATHER_URL_FORMAT, cityName, cityCode);
            Logger.logger.debug(urlString);

            // This message stays if the reply has no body or parses to a Weather without a city;
            // the stored data is then left unchanged.
            resultMsg = StringDecoder.decodeString(-8285720930609L);
            SystemClock.sleep(50);

            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(urlString)
                    .build();
            Call call = client.newCall(request);


            try {
                Response response = call.execute();
                if (response.body() != null) {
                    String bodyStr = response.body().string();
                    Logger.logger.debug(bodyStr);
                    Weather newWeather = PayResultActivity.Helpers.fromJson(bodyStr, Weather.class); //解析返回的数据
                    if (newWeather != null && !TextUtils.isEmpty(newWeather.getCity())) {
                        // Rows matching the returned city id are deleted before saving. The
                        // feature then takes the returned city and id, so later requests use what
                        // the server sent back.
                        LitePal.deleteAll(Weather.class, StringDecoder.decodeString(-8290015897905L), newWeather.getCityid());
                        newWeather.save();
                        widgetFeature.setCityId(newWeather.getCityid());
                        widgetFeature.setCity(newWeather.getCity());
                        widgetFeature.update(widgetFeature.getId());

                        appWidget.setUpdateTime(new java.util.Date().getTime());
                        appWidget.update(appWidget.getId());

                        resultMsg = String.format(Locale.getDefault(), StringDecoder.decodeString(-8337260538161L), widgetFeature.getCity());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A network failure keeps the old data and reports failure for the feature's
                // current city.
                resultMsg = String.format(Locale.getDefault(), StringDecoder.decodeString(-8393095113009L), widgetFeature.getCity());
            }
        }


        // Only the two actions compared here show the result toast.
        if (StringDecoder.decodeString(-7598526163249L).equals(intent.getAction())
                || StringDecoder.decodeString(-7705900345649L).equals(intent.getAction())) {
            FrameWorkWidget.sendToast(resultMsg);
        }
        FrameWorkWidget.sendRemoteViewUpdate(appWidget);
    }
}
