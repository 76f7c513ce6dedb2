/*
 * Shows a one-line weather summary as a text widget and turns its clicks into actions. drawContent
 * reads the stored Weather for the widget's feature and writes the summary into the feature's chat
 * content. It then lets the parent draw and attaches an intent that carries the chosen weather
 * app's package to the container. A click on that container opens the package. Other view clicks,
 * collection binding, intent data and intent config each ask WeatherDataService to refresh, and
 * item clicks open the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Weather;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.service.update.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;

public class WeatherView extends TextView {

    public WeatherView(Context context, AppWidget data) {
        super(context, data);
    }

    @Override
    public void finishDrawing() {
    }

    @Override
    public void bindViewClick(int viewId,Intent intent) {
        // The container opens the app whose package drawContent stored under "pkg". Any other
        // view id asks for a click-triggered weather refresh.
        switch (viewId) {
            case R.id.item_container:
                String pkg = intent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkg)) {
                    FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.launchApp(pkg);
                }
                break;
            default:
                // This is the same click-update action that applyIntentConfig sends, while
                // applyIntentData sends the force-update action.
                WeatherDataService.launchWithAction(widget, "AW_PROVIDER_CLICK_UPDATE");
                break;
        }
    }

    @Override
    public void bindCollection(Intent intent, WidgetType itemView) {
        WeatherDataService.launchUpdate(widget);
    }

    @Override
    public void bindItemClick(int viewId, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetFeature data = widget.getWidgetFeature();
        Weather weather = Weather.getWeather(data);
        // With city "Paris", tem "21" and wea "Sunny" the line reads "Paris 21ºC Sunny". When no
        // Weather is stored, the text asks the user to refresh instead.
        data.setChatContent(weather != null ? String.format("%s %sºC %s", weather.getCity(), weather.getTem(), weather.getWea()) : "请重新刷新数据");
        super.drawContent();
        // The stored package may be null or empty, in which case bindViewClick shows a toast
        // instead of launching an app.
        setViewClickIntent(R.id.item_container, new Intent().putExtra("pkg", data.getWeatherAppPkgName()));
    }

    @Override
    public void applyIntentData(Intent intent) {
        WeatherDataService.launchWithAction(widget,"AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void applyIntentConfig(Intent intent) {
        WeatherDataService.launchWithAction(widget,"AW_PROVIDER_CLICK_UPDATE");
    }

}
