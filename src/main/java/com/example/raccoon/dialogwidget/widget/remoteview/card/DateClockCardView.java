/*
 * Renders a card with a clock area, a weather line and a custom chat text, and routes its clicks.
 * drawContent reads the widget's style and feature records, fills the views, and attaches click
 * intents: the clock and weather areas carry a "pkg" extra that bindViewClick reads to launch an
 * app, while a container click asks WeatherDataService for a refresh. The data, config and
 * collection callbacks each start a weather update, using different actions.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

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

public class DateClockCardView extends WidgetRemoteViewsBase {

    public DateClockCardView(Context context, AppWidget appWidget) {
        super(context, R.layout.card_date_clock, appWidget);
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public void bindViewClick(int id, Intent intent) {
        switch (id) {
            // The clock and weather areas share one launch path; each carries its own package
            // extra set in drawContent.
            case R.id.clock_layout:
            case R.id.weather_layout:
                // The package comes from the extra put on the click intent in drawContent. When
                // it is missing or empty, a toast is shown and no app is launched.
                String pkg = intent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkg)) {
                    FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.launchApp(pkg);
                }
                break;
            case R.id.container_layout:
                // A click anywhere else on the card requests a weather refresh with the same
                // action that applyIntentConfig uses.
                WeatherDataService.launchWithAction(widget, "AW_PROVIDER_CLICK_UPDATE");
                break;
        }
    }

    @Override
    public void bindItemClick(int id, Intent intent) {
        // The item id is ignored; every item click opens the designer for this widget.
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setBubbleImage(style.getImgBgPath(), style.getRoundRadius());

        // With no stored font colour, the clock and weather text fall back to white.
        setTextColorOrDefault(R.id.clock_text, style.getFontColor(), "#FFFFFF");
        setTextColorOrDefault(R.id.weather_text, style.getFontColor(), "#FFFFFF");
        setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
        // marquee == 0 shows the plain text view, anything else the scrolling one
        int chatViewId = style.getMarquee() == 0 ? R.id.chat_common_text : R.id.chat_marquee_text;
        // Hides whichever chat view was not chosen, so only one is ever visible; e.g. marquee 0
        // shows chat_common_text and hides chat_marquee_text.
        setViewVisibility(chatViewId == R.id.chat_common_text ? R.id.chat_marquee_text : R.id.chat_common_text, View.GONE);
        setViewVisibility(chatViewId, View.VISIBLE);

        setTextColorOrDefault(chatViewId, style.getFontColor(), "#FFFFFF");
        // An empty chat content is replaced by a fixed placeholder, so the text view never renders
        // blank.
        setHtmlText(chatViewId, firstNonEmpty(feature.getChatContent(), "(自定义文本)"), style.getFontType());
        setTextViewTextSize(chatViewId, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setTextViewTextSize(R.id.weather_text, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());
        setTextViewTextSize(R.id.clock_text, TypedValue.COMPLEX_UNIT_SP, style.getClockFontSize());

        // Placeholders stay in place when no weather record is found for this feature.
        String weather = "*";
        String temperature = "*";
        String location = "未知";

        Weather weatherBean = Weather.getWeather(feature);
        if (weatherBean != null) {
            weather = weatherBean.getWea_img();
            temperature = weatherBean.getTem();
            location = weatherBean.getCity();
        }
        // With no record, the "*" placeholder is passed as the icon key.
        setImageViewResource(R.id.clock_icon, WeatherIconMapper.getIconResId(weather));
        // Builds "location temperature℃"; with no record this gives "未知 *℃".
        setTextViewText(R.id.weather_text, String.format("%s %s℃", location, temperature));


        setViewClickIntent(R.id.container_layout, new Intent());
        // These extras are what bindViewClick reads back; an unset package name leads to the toast
        // instead of a launch.
        setViewClickIntent(R.id.clock_layout, new Intent().putExtra("pkg", feature.getDateAppPkgName()));
        setViewClickIntent(R.id.weather_layout, new Intent().putExtra("pkg", feature.getWeatherAppPkgName()));
        setViewClickIntent(R.id.container_layout, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        // Incoming data forces a weather update rather than waiting for the click-update path.
        WeatherDataService.launchWithAction(widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void finishDrawing() {

    }

    @Override
    public void applyIntentConfig(Intent intent) {
        WeatherDataService.launchWithAction(widget, "AW_PROVIDER_CLICK_UPDATE");

    }

    @Override
    public void bindCollection(Intent fillInIntent, WidgetType widgetType) {
        // Binding the collection starts a plain update with no action.
        WeatherDataService.launchUpdate(widget);
    }
}
