/*
 * Renders a small card with time, date, weather and a custom text line from the widget's stored
 * style and feature records. drawContent applies colors and sizes and shows one of two message
 * views depending on the marquee flag. It fills the weather block with fallback values when no
 * weather record exists, then attaches click intents that carry a "pkg" extra. bindViewClick reads
 * those extras back to launch the chosen app or show a toast. The refresh button and data or
 * config changes ask WeatherDataService for a forced update. TimeFormat maps the stored clock
 * pattern to one of two known patterns.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Weather;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.WeatherDataService;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.Logger;
import unnamed.WeatherIconMapper;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class TimeClockCardView extends WidgetRemoteViewsBase {
    /**
     * Each construction binds the card layout to the given widget record and also calls
     * KeepService.updateService().
     */
    public TimeClockCardView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_card_s_time_clock, widget);
        KeepService.updateService();
    }

    /**
     * 根据点击的控件打开pkg字段指定的APP，或刷新天气
     */
    @Override
    public void bindViewClick(int viewId, Intent intent) {
        // Date, time and weather share one branch. Each reads the "pkg" extra that drawContent
        // attached to that view's click intent.
        switch (viewId) {
            case R.id.dat_txet:
            case R.id.tim_txet:
            case R.id.wtr_box:
                // The package name is passed to Logger.recordPackage before the empty check, so
                // null or empty values reach it too.
                String packageName = intent.getStringExtra("pkg");
                // 记录软件包名
                Logger.INSTANCE.recordPackage(packageName);
                // A null or empty extra means no app was chosen for that view, so a toast pointing
                // to the editor is shown instead of launching anything.
                if (TextUtils.isEmpty(packageName)) {
                    FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.launchApp(packageName);
                }

                break;
            // The refresh view is recognised by its id alone, because its click intent carries no
            // extra.
            case R.id.wtr_refresh:
                WeatherDataService.launchWithAction(widget, "AW_PROVIDER_FORCE_UPDATE");
                break;
        }
    }

    /**
     * 设置了itemClickIntent之后可以把Intent转移到这里定位点击具体点击了哪部分
     */
    @Override
    public void bindItemClick(int viewId, Intent intent) {
        // Any item click opens the designer, whatever viewId or intent was clicked.
        openDesigner(widget);
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void drawContent() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setBubbleImage(style.getImgBgPath(), style.getRoundRadius());
        setTextColorOrDefault(R.id.dat_txet, style.getFontColor(), "#FFFFFF");
        setTextColorOrDefault(R.id.tim_txet, style.getFontColor(), "#FFFFFF");
        setTextColorOrDefault(R.id.wtr_txet, style.getFontColor(), "#FFFFFF");
        // The separator line takes the same font color, with the same "#FFFFFF" fallback, but
        // through setColorByValidity rather than as text color.
        setColorByValidity(R.id.sep_line, style.getFontColor(), "#FFFFFF");

        setStatusBadge(style.getBubbleColor(), style.getRoundRadius());

        // 时分秒
        TimeFormat timeClockFormat = TimeFormat.fromPattern(style.getClockFormat());
        // The raw pattern string is handed on unchanged; an empty or unrecognised stored format
        // falls back to "HH:mm".
        setHtmlSpanned(R.id.tim_txet, timeClockFormat.pattern);

        // 消息与滚动消息
        int marqueeFlag;
        // A marquee value of 0 selects the scrolling view and any other value selects the plain
        // text view; the unused one is hidden so only one is ever shown.
        if (style.getMarquee() == 0) {
            marqueeFlag = R.id.chat_content_marquee;
            setViewVisibility(R.id.chat_content_text, View.GONE);
        } else {
            marqueeFlag = R.id.chat_content_text;
            setViewVisibility(R.id.chat_content_marquee, View.GONE);
        }
        setViewVisibility(marqueeFlag, View.VISIBLE);
        setTextColorOrDefault(marqueeFlag, style.getFontColor(), "#FFFFFF");
        setHtmlText(marqueeFlag,
                firstNonEmpty(feature.getChatContent(), "(自定义文本)"),
                style.getFontType());
        setTextViewTextSize(marqueeFlag, COMPLEX_UNIT_SP, style.getFontSize());

        // 天气信息
        final Weather weather = Weather.getWeather(feature);
        String wea_img = "*";
        String tem = "*";
        String city = "未知";
        // Without a weather record the defaults stay, so the text reads "未知\n*℃" and the icon
        // lookup receives "*".
        if (weather != null) {
            wea_img = weather.getWea_img();
            tem = weather.getTem();
            city = weather.getCity();
        }
        setImageViewResource(R.id.wtr_img, WeatherIconMapper.getIconResId(wea_img));
        // With city "X" and temperature "20", the format produces the two lines "X" and "20℃".
        setTextViewText(R.id.wtr_txet, String.format("%s\n%s℃", city, tem));

        // 大小
        int timeClockSize = style.getTimeClockFontSize();
        setTextViewTextSize(R.id.tim_txet, COMPLEX_UNIT_SP, timeClockSize);

        // Date and weather text stay 24 sp smaller than the clock: a clock size of 36 gives 12,
        // and 48 gives 36.
        float dateTextSize = timeClockSize - 36 + 12;
        setTextViewTextSize(R.id.dat_txet, COMPLEX_UNIT_SP, dateTextSize);
        setTextViewTextSize(R.id.wtr_txet, COMPLEX_UNIT_SP, dateTextSize);

        // 设置包名
        Intent dateIntent = new Intent().putExtra("pkg", feature.getDateAppPkgName());
        // Each view's "pkg" extra is read back in bindViewClick when that view is clicked.
        setViewClickIntent(R.id.dat_txet, dateIntent);

        Intent timeIntent = new Intent().putExtra("pkg", feature.getTimeAppPkgName());
        setViewClickIntent(R.id.tim_txet, timeIntent);

        Intent weatherIntent = new Intent().putExtra("pkg", feature.getWeatherAppPkgName());
        setViewClickIntent(R.id.wtr_box, weatherIntent);

        Intent weatherSyncIntent = new Intent();
        // This intent stays empty because the refresh click needs no package name.
        setViewClickIntent(R.id.wtr_refresh, weatherSyncIntent);
    }

    @Override
    public void finishDrawing() {

    }

    // ============= 调整数据后的刷新过程 =============

    @Override
    public void applyIntentData(Intent intent) {
        // After a data change the weather is reloaded with the forced-update action.
        WeatherDataService.launchWithAction(widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void applyIntentConfig(Intent intent) {
        // Config changes trigger the same forced weather update as data changes.
        WeatherDataService.launchWithAction(widget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void bindCollection(Intent intent, WidgetType type) {
        // Collection binding asks for a plain update, without the forced-update action.
        WeatherDataService.launchUpdate(widget);
    }

    // ============================================

    // 时间格式
    public enum TimeFormat {
        H_M("HH:mm"),
        H_M_S("HH:mm:ss"),
        ;

        public String pattern;

        TimeFormat(String pattern) {
            this.pattern = pattern;
        }

        /**
         * <HH:mm,HH:mm:ss>
         */
        public static TimeFormat fromPattern(String pattern) {
            // The result defaults to H_M, so null, empty or unknown patterns all yield "HH:mm".
            TimeFormat timeUnit = H_M;
            if (TextUtils.isEmpty(pattern)) return timeUnit;

            for (TimeFormat AppVersion : TimeFormat.values()) {
                // The match is exact and case-sensitive: "HH:mm:ss" gives H_M_S, while "hh:mm:ss"
                // falls back to H_M.
                if (pattern.equals(AppVersion.pattern)) {
                    timeUnit = AppVersion;
                    break;
                }
            }

            return timeUnit;
        }
    }
}
