/*
 * Draws a weather block widget and sends its refresh requests to WeatherDataService. drawContent
 * reads the Weather record for the widget's feature, shows the city and a "temperature/wind/air
 * level" line, and maps the weather image key to an icon. Taps on the icon launch the weather app
 * whose package is configured on the feature. Any other tapped view asks WeatherDataService for a
 * click update. The data, config and collection hooks only start WeatherDataService, each with a
 * different action.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Weather;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WeatherIconMapper;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class BlockWeatherView extends WidgetRemoteViewsBase {

  public BlockWeatherView(Context context, AppWidget widget) {
    super(context, R.layout.app_block_weather, widget);
  }

  @Override
  public void prepareLayout() {

  }

  @Override
  public void bindViewClick(int id, Intent fillInIntent) {
    // Every id except the weather image, including block_bg_view, falls to the default branch and
    // triggers a click update.
    switch (id) {
      case R.id.widget_weather_img:
        // The picture's click intent carries the "pkg" extra set in drawContent; a missing or
        // empty package shows a hint toast instead of launching an app.
        String pkgName = fillInIntent.getStringExtra("pkg");
        if (!TextUtils.isEmpty(pkgName)) {
          DrawboardActivity.launchApp(pkgName);
        } else {
          FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
        }
        break;
      default:
        WeatherDataService.launchWithAction(widget, "AW_PROVIDER_CLICK_UPDATE");
        break;
    }
  }

  @Override
  public void bindItemClick(int id, Intent fillInIntent) {
    // Any item click opens the designer for this widget, whichever item was tapped.
    openDesigner(widget);
  }

  @Override
  public void drawContent() {
    WidgetStyle style = widget.getWidgetStyle();
    WidgetFeature feature = widget.getWidgetFeature();

    setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
    setTextColor(R.id.widget_city, style.getFontColor());
    setTextColor(R.id.widget_weather, style.getFontColor());

    String img = "*";
    String cityName = "未知";
    String aqi = "*";
    String wind = "*";
    String tem = "*";
    Weather weatherData = Weather.getWeather(feature);

    if (weatherData != null) {
      img = weatherData.getWea_img();
      cityName = weatherData.getCity();
      tem = weatherData.getTem();
      wind = weatherData.getWin();
      aqi = weatherData.getAir_level();
    }

    setTextViewText(R.id.widget_city, cityName);
    // With tem "25", wind "W3" and aqi "good", this shows "25ºC/W3/good"; the degree sign and "C"
    // are always appended after the temperature.
    setTextViewText(R.id.widget_weather, String.format("%sºC/%s/%s", tem, wind, aqi));

    int icon = WeatherIconMapper.getIconResId(img);
    setImageViewResource(R.id.widget_weather_img, icon);
    // The image's click intent stores the feature's weather app package under "pkg", which
    // bindViewClick reads back when the image is tapped.
    setViewClickIntent(R.id.block_bg_view, new Intent());
    setViewClickIntent(R.id.widget_weather_img, new Intent().putExtra("pkg", feature.getWeatherAppPkgName()));
  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void applyIntentData(Intent intent) {
    // Data changes request a forced update, while config changes request the same click update
    // that view taps send.
    WeatherDataService.launchWithAction(widget, "AW_PROVIDER_FORCE_UPDATE");
  }

  @Override
  public void applyIntentConfig(Intent intent) {
    WeatherDataService.launchWithAction(widget, "AW_PROVIDER_CLICK_UPDATE");
  }

  @Override
  public void bindCollection(Intent collectionIntent, WidgetType type) {
    // Unlike the other hooks, this one starts the service through launchUpdate and names no
    // action.
    WeatherDataService.launchUpdate(widget);
  }
}
