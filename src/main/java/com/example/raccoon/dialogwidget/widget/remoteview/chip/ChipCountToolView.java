/*
 * Renders a bubble-style counter widget: the layout is picked from the style's direction code, and
 * drawContent formats the stored count, tints the two arrow buttons and wires the click intents.
 * Clicks return through bindViewClick, which changes the count in the widget feature, saves it by
 * its id and asks for a redraw so drawContent shows the new value. The right button adds one, the
 * left button subtracts one, the background image resets the count to zero, and the bubble
 * background adds one through applyIntentConfig.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chip;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.WidgetType;
import unnamed.WidgetRemoteViewsBase;

public class ChipCountToolView extends WidgetRemoteViewsBase {

    public ChipCountToolView(Context context, AppWidget widget) {
        super(context, directionOf(widget).layoutId, widget);
    }

    public enum ChipCountToolDirection {
        // 气泡方向代码与对应布局

        NULL("0", R.layout.layout_chip_count_tool_left),

        LEFT("1", R.layout.layout_chip_count_tool_left),
        RIGHT("2", R.layout.layout_chip_count_tool_right),

        TOP("3", R.layout.layout_chip_count_tool_top),
        BOTTOM("4", R.layout.layout_chip_count_tool_bottom);


        public String code;
        public int layoutId;

        ChipCountToolDirection(String val, int layoutId) {
            this.code = val;
            this.layoutId = layoutId;
        }
    }

    // 按样式中的方向代码查找布局，找不到时使用 NULL
    private static ChipCountToolDirection directionOf(AppWidget widget) {
        // As in the clock view, the direction is turned into text and compared with each code; an
        // unmatched value falls back to NULL, which reuses the left layout.
        String chipDirection = "" + widget.getWidgetStyle().getDirection();
        for (ChipCountToolDirection chipDir : ChipCountToolDirection.values()) {
            if (chipDir.code.equals(chipDirection))
                return chipDir;
        }
        return ChipCountToolDirection.NULL;
    }

    @Override
    public void prepareLayout() {
    }

    @Override
    public void drawContent() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setTopColor(style.getBubbleColor());

        setTintedDrawable(R.id.btn_right, R.drawable.ic_count_tool_right, style.getFontColor());
        setTintedDrawable(R.id.btn_left, R.drawable.ic_count_tool_left, style.getFontColor());

        setTextColor(R.id.tv1, style.getFontColor());
        setTextViewTextSize(R.id.tv1, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

        setViewGravity(R.id.widget_bg,style.getGravity());



        String text;
        try {
            // The user's format text receives the count as its only argument, so "Count: %d" with
            // 5 gives "Count: 5"; a format that needs more arguments, such as "%d/%d", throws, and
            // the error text is shown instead.
            text = String.format(Locale.getDefault(),
                    feature.getCountFormatText(), feature.getCountNum());
        } catch (Exception e) {
            text = "(表达式填写错误)";
        }
        setHtmlText(R.id.tv1, text, style.getFontType());

        setImageWithPlaceholder(R.id.iv_bg,style.getImgPath());

        // Only a value of 0 shows the buttons, and any other value hides them. Each button gets
        // its own intent, since setViewClickIntent writes the view ID into it; bindViewClick
        // tells them apart by that ID.
        if(feature.getCountBtnShow()==0) {
            setViewVisibility(R.id.btn_right, View.VISIBLE);
            setViewVisibility(R.id.btn_left, View.VISIBLE);
            Intent clickHandler = new Intent();
            clickHandler.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
            setViewClickIntent(R.id.btn_right, clickHandler);
            setViewClickIntent(R.id.btn_left, new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget));
        }else{
            setViewVisibility(R.id.btn_right, View.GONE);
            setViewVisibility(R.id.btn_left, View.GONE);
        }

        Intent clickHandler = new Intent();
        clickHandler.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        // The background image's intent makes bindViewClick reset the count to zero.
        setViewClickIntent(R.id.iv_bg, clickHandler);

        // The bubble background gets an empty intent; its click is handled through
        // applyIntentConfig.
        setViewClickIntent(R.id.widget_bg, new Intent());
    }

    @Override
    public void finishDrawing() {
    }

    @Override
    public void applyIntentData(Intent intent) {
    }

    @Override
    public void applyIntentConfig(Intent intent) {
        WidgetFeature feature = widget.getWidgetFeature();
        // Adds one, saves the row by its id, then asks for a redraw, so a count of 4 is shown as
        // 5.
        feature.setCountNum(feature.getCountNum()+1);
        feature.update(feature.getId());
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindViewClick(int viewId, Intent data) {

        WidgetFeature feature = widget.getWidgetFeature();

        switch (viewId) {
            case R.id.btn_right:
                feature.setCountNum(feature.getCountNum()+1);
                break;
            case R.id.btn_left:
                // Nothing clamps the count, so pressing the left button at 0 gives -1.
                feature.setCountNum(feature.getCountNum()-1);
                break;

            case R.id.iv_bg:
                feature.setCountNum(0);
                FrameWorkWidget.sendToast("计数器已重置");
                break;
            case R.id.widget_bg:
                // applyIntentConfig already adds one, saves and redraws; the save and redraw after
                // the switch then run once more.
                applyIntentConfig(data);
                break;
        }

        // Every branch, and any other view id, reaches this save and redraw; the change is saved
        // before the redraw is requested.
        feature.update(feature.getId());
        FrameWorkWidget.sendRemoteViewUpdate(widget);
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
