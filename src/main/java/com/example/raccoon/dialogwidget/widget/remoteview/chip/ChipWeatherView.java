/*
 * Draws a chip-style widget that shows the stored weather as one line of text beside an icon, and
 * sends clicks and refresh callbacks on to WeatherDataService. The constructor picks the layout
 * once, from the style's direction. drawContent reads the widget's style and feature, formats the
 * weather text or a fallback, and gives each clickable view an intent. bindViewClick uses the
 * clicked view id to choose the action: the icon opens the app package stored in its intent, and
 * any other view asks for a weather refresh.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Weather;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ChipWeatherView extends WidgetRemoteViewsBase {

    public ChipWeatherView(Context context, AppWidget widget) {
        // The int direction is turned into a string by joining it with "" so that
        // Position.fromValue can look it up, and that entry's layoutRes fixes the layout for this
        // instance.
        super(context, ChipTextView.Position.fromValue(widget.
                getWidgetStyle().getDirection() + "").layoutRes, widget);
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public void bindViewClick(int viewId, Intent fromIntent) {
        // The icon's intent gets its "pkg" extra in drawContent from getWeatherAppPkgName(). A
        // missing or empty extra shows a toast instead of launching anything.
        if (viewId == R.id.cv_chip_text_icon) {
            String pkgName = fromIntent.getStringExtra("pkg");
            if (TextUtils.isEmpty(pkgName)) {
                FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
            } else {
                DrawboardActivity.launchApp(pkgName);
            }
        } else {
            // The chip and the container carry empty intents, so a tap anywhere outside the icon
            // lands here and asks for a click-driven data update.
            WeatherDataService.launchWithAction(widget, "AW_PROVIDER_CLICK_UPDATE");//更新数据
        }
    }

    @Override
    public void bindItemClick(int viewId, Intent fromIntent) {
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        setTopColor(widgetStyle.getBubbleColor());
        setTextColor(R.id.tv_chip_text_text, widgetStyle.getFontColor());
        setTextViewTextSize(R.id.tv_chip_text_text, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
        setViewGravity(R.id.cv_chip_text, widgetStyle.getGravity());
        // When no weather is stored this is null and the fallback text is shown. Otherwise city
        // "X", tem "23" and wea "Y" format to "X 23ºC Y".
        Weather wea = Weather.getWeather(widgetFeature);
        setHtmlText(R.id.tv_chip_text_text,
                wea != null ? String.format("%s %sºC %s", wea.getCity(), wea.getTem(), wea.getWea()) : "请重新刷新数据",
                widgetStyle.getFontType());

        setImageWithPlaceholder(R.id.cv_chip_text_icon, widgetStyle.getImgPath());
        setViewClickIntent(R.id.cv_chip_text_icon, new Intent().putExtra("pkg", widgetFeature.getWeatherAppPkgName()));

        // These empty intents make the views clickable so that taps reach bindViewClick; the view
        // id alone picks the update branch.
        setViewClickIntent(R.id.cv_chip_text, new Intent());
        setViewClickIntent(R.id.fl_chip_text_container, new Intent());

    }

    @Override
    public void applyIntentData(Intent fromIntent) {
        // New data from an intent forces a refresh, while a config change below uses the lighter
        // click-update action.
        WeatherDataService.launchWithAction(widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void applyIntentConfig(Intent fromIntent) {
        WeatherDataService.launchWithAction(widget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void finishDrawing() {
    }

    @Override
    public void bindCollection(Intent fromIntent, WidgetType widgetType) {
        // A collection bind only starts a normal weather update; the redraw is left to the
        // service.
        WeatherDataService.launchUpdate(widget);
    }
}
