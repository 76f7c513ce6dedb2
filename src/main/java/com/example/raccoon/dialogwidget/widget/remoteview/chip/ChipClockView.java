/*
 * Renders a bubble-style clock widget through the shared remote-view base. The constructor picks
 * one of four bubble layouts from the style's direction code. drawContent fills in colors, font,
 * gravity, the background image and the clock format, and clicks come back through the bind
 * methods. A click on the bubble background launches the app package saved in the widget feature,
 * while item clicks open the designer for this widget.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetType;
import unnamed.WidgetRemoteViewsBase;

// 日期和时间
public class ChipClockView extends WidgetRemoteViewsBase {

    public ChipClockView(Context context, AppWidget widget) {
        // directionOf is static because it must run inside the super call, so the layout is chosen
        // once, when the view is built.
        super(context, directionOf(widget).layoutId, widget);
    }

    public enum ChipClockDirection {
        // 气泡方向代码与对应布局

        NULL("0", R.layout.layout_chip_clock_left),
        LEFT("1", R.layout.layout_chip_clock_left),
        RIGHT("2", R.layout.layout_chip_clock_right),
        TOP("3", R.layout.layout_chip_clock_top),
        BOTTOM("4", R.layout.layout_chip_clock_bottom);

        public String code;
        public int layoutId;

        ChipClockDirection(String val, int layoutId) {
            this.code = val;
            this.layoutId = layoutId;
        }
    }

    // 按样式中的方向代码查找布局，找不到时使用 NULL
    private static ChipClockDirection directionOf(AppWidget widget) {
        // Concatenating with "" turns the direction into text, so a value of 3 becomes "3" and
        // matches TOP; a value with no code, such as 7, falls through to NULL, which shares LEFT's
        // layout.
        String chipDirection = "" + widget.getWidgetStyle().getDirection();
        for (ChipClockDirection chipClockDirection : ChipClockDirection.values()) {
            if (chipClockDirection.code.equals(chipDirection))
                return chipClockDirection;
        }
        return ChipClockDirection.NULL;
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public void drawContent() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setTopColor(style.getBubbleColor());

        setTextColor(R.id.tv1, style.getFontColor());
        setTextViewTextSize(R.id.tv1, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setViewGravity(R.id.widget_bg,style.getGravity());
        String clockForm = firstNonEmpty(feature.getClockFormat(), "MM/dd HH:mm");
        setHtmlSpanned(R.id.tv1,clockForm);

        setImageWithPlaceholder(R.id.iv_bg,style.getImgPath());

        // The target package travels in the click intent's "pkg" extra and is read back in
        // bindViewClick.
        setViewClickIntent(R.id.widget_bg,new Intent()
                .putExtra("pkg", feature.getDateAppPkgName()));


    }

    @Override
    public void finishDrawing() {
    }

    @Override
    public void applyIntentData(Intent intent) {
    }

    @Override
    public void applyIntentConfig(Intent intent) {
    }

    @Override
    public void bindViewClick(int viewId, Intent data) {

        String pkg=data.getStringExtra("pkg");
        // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats null
        // and an empty string alike, so both cases show the hint toast instead of launching
        // anything.
        if(!TextUtils.isEmpty(pkg)){
            DrawboardActivity.launchApp(pkg);
        }else{
            FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
        }

    }

    @Override
    public void bindItemClick(int viewId, Intent data) {
        openDesigner(widget);
    }

    @Override
    public void bindCollection(Intent data, WidgetType pageType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
