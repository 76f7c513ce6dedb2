/*
 * Draws the same bubble as ChipTextView, but its text is a day count toward a target date.
 * drawContent computes the count, puts it into the user's format text, and shows the result. If
 * the format fails, a fixed error message is shown instead. Item clicks open the designer, view
 * clicks do nothing, and data or collection events only request a redraw.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chip;

import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

/**
 * 小对话框（时间模式）
 */
public class ChipTimeView extends WidgetRemoteViewsBase {

    public ChipTimeView(Context context, AppWidget appWidget) {
        // Reuses ChipTextView.Position, so the same direction codes select the same layouts as the
        // text chip.
        super(context, ChipTextView.Position.fromValue("" + appWidget.getWidgetStyle().getDirection()).layoutRes, appWidget);
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void bindItemClick(int id, Intent intent) {
        openDesigner(widget);
    }

    /**
     * Left empty, so clicks on the text, icon or container views have no effect in this class.
     */
    @Override
    public void bindViewClick(int id, Intent intent) {

    }

    @Override
    public void finishDrawing() {

    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        // 设置背景颜色
        setTopColor(widgetStyle.getBubbleColor());
        setTextColor(R.id.tv_chip_text_text, widgetStyle.getFontColor());
        setTextViewTextSize(R.id.tv_chip_text_text, 2, widgetStyle.getFontSize());
        setViewGravity(R.id.cv_chip_text, widgetStyle.getGravity());
        // 设置时间模式内容
        long value = PayResultActivity.Helpers.daysUntil(widgetFeature.getTimeTargetDate());
        String string;
        // A null format, or a specifier that cannot take a long such as "%f", makes String.format
        // throw. The catch replaces the text with a fixed error message, so drawing still
        // finishes.
        try {
            string = String.format(widgetFeature.getTimeFormatText(), value);
        } catch (Exception e) {
            e.printStackTrace();
            string = "(表达式有误,请重新填写)";
        }
        setHtmlText(R.id.tv_chip_text_text, string, widgetStyle.getFontType());
        // 显示图标
        setImageWithPlaceholder(R.id.cv_chip_text_icon, widgetStyle.getImgPath());
        // Unlike ChipTextView, no click intent is set on the icon here.
        setViewClickIntent(R.id.cv_chip_text, new Intent());
        setViewClickIntent(R.id.fl_chip_text_container, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindCollection(Intent intent, WidgetType oldType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void applyIntentConfig(Intent intent) {

    }
}
