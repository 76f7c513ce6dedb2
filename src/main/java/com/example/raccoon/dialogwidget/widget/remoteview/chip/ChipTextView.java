/*
 * Draws a small speech-bubble widget with a text line and an icon. The constructor picks a layout
 * from the style's direction code through Position. drawContent copies style and feature values
 * into the views and attaches click intents. bindViewClick then sends icon clicks to the app
 * stored in the "pkg" extra, and sends every other view click to the note editor for this widget.
 * Item clicks open the designer, and data or collection events only request a redraw. The two
 * sibling chip views also use Position to choose their layout.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chip;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.NoteEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

/**
 * 小对话框
 */
public class ChipTextView extends WidgetRemoteViewsBase {

    /**
     * Maps a stored direction string to a bubble layout. NULL and LEFT share the left layout, so
     * an unknown direction draws the same as "left".
     */
    public enum Position {
        NULL("0", R.layout.appwidget_chip_left),
        LEFT("1", R.layout.appwidget_chip_left),
        RIGHT("2", R.layout.appwidget_chip_right),
        TOP("3", R.layout.appwidget_chip_top),
        BOTTOM("4", R.layout.appwidget_chip_bottom),;

        public String value;
        public int layoutRes;

        Position(String value, int layoutRes) {
            this.value = value;
            this.layoutRes = layoutRes;
        }

        /**
         * Scans all constants in declaration order and compares each stored value with the
         * argument. No match falls back to NULL, and that includes a null argument, because
         * equals(null) is false. Example: "3" gives TOP and the top layout, while "9" gives NULL
         * and the left layout.
         */
        public static Position fromValue(String value) {
            Position[] values = values();
            for (Position item : values) {
                if (item.value.equals(value)) {
                    return item;
                }
            }
            return NULL;
        }
    }

    public ChipTextView(Context context, AppWidget appWidget) {
        // Concatenating with "" turns the direction into its string form, so a direction of 2
        // becomes "2" and selects the right-pointing layout.
        super(context, Position.fromValue("" + appWidget.getWidgetStyle().getDirection()).layoutRes, appWidget);
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void bindItemClick(int id, Intent intent) {
        // Both the id and the intent are ignored, so any item click opens the designer for this
        // widget.
        openDesigner(widget);
    }

    @Override
    public void bindViewClick(int id, Intent intent) {
        // The "pkg" extra is read here. It must match the key set in drawContent.
        if (id == R.id.cv_chip_text_icon) {
            // 打开APP
            String packageName = intent.getStringExtra("pkg");
            // isEmpty is true for both null and "", so an unset package shows a toast instead of
            // trying to launch anything.
            if (TextUtils.isEmpty(packageName)) {
                FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
            } else {
                DrawboardActivity.launchApp(packageName);
            }
        } else {
            // Any other clicked id, including the text view and the container, opens the note
            // editor for this widget's id.
            NoteEditActivity.start(widget.getId());
        }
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
        setHtmlText(R.id.tv_chip_text_text, widgetFeature.getChatContent(), widgetStyle.getFontType());
        // 显示图标
        setImageWithPlaceholder(R.id.cv_chip_text_icon, widgetStyle.getImgPath());
        // Only the icon carries the package extra. The text view and the container get empty
        // intents, because their branch in bindViewClick reads no extras.
        setViewClickIntent(R.id.cv_chip_text_icon, new Intent().putExtra("pkg", widgetFeature.getAppPkgName()));
        setViewClickIntent(R.id.cv_chip_text, new Intent());
        setViewClickIntent(R.id.fl_chip_text_container, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        // Data the designer has just stored is shown at once.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void applyIntentConfig(Intent intent) {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType type) {
        // Both arguments are ignored; the only effect is a redraw request.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
