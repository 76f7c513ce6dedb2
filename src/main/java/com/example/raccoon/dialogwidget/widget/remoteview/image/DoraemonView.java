/*
 * Draws a widget with a fixed bundled picture, cropped to the widget's size with rounded corners,
 * together with a background image, a chat text and adjustable padding. If the picture can't be
 * processed, the unscaled resource is shown instead. Taps on the widget, new intent data and
 * collection binds all just request a redraw through FrameWorkWidget. Item clicks open the
 * designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.TypedValue;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.Logger;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class DoraemonView extends WidgetRemoteViewsBase {

    public DoraemonView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_doraemon, widget);
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void bindViewClick(int i, Intent intent) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void bindItemClick(int i, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        try {
            // The widget's current size from widgetOptions sets the center-crop target, and the
            // corner radius is converted from dp to px before rounding. An exception anywhere in
            // this chain is logged, and the plain drawable is used instead.
            Point size = FrameWorkWidget.getWidgetSize(widgetOptions);
            Bitmap bitmap = PayResultActivity.Helpers.roundCornerBitmap(PayResultActivity.Helpers.centerCropBitmap(BitmapFactory.
                    decodeResource(context.getResources(), R.drawable.img_doraemon), size.x, size.y), PayResultActivity.Helpers.dpToPx(context, widgetStyle.getRoundRadius()));
            setImageViewBitmap(R.id.iv_doraemon, bitmap);
        }catch (Exception e){
            Logger.INSTANCE.error("DoraemonView img is null");
            setImageViewResource(R.id.iv_doraemon, R.drawable.img_doraemon);
        }
        // The container's image comes from the style's path, and the default app icon is used when
        // that can't be shown.
        setImageFromFile(R.id.ll_doraemon_container, widgetStyle.getImgPath(), R.mipmap.ic_app_icon_default);
        // An empty chat content falls back to the default label.
        setTextOrDefault(R.id.tv_chip_text_text, widgetFeature.getChatContent(), "会话微件");
        setTextViewTextSize(R.id.tv_chip_text_text, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getDoraemonFontSize());
        // The dp padding is converted with the application context and applied equally on all four
        // sides of the container.
        int padding = PayResultActivity.Helpers.dpToPx(App.appContext,widgetStyle.getDoraemonPadding());
        setViewPadding(R.id.ll_doraemon_container, padding, padding, padding, padding);
        // The empty intent only makes the outer container tappable. bindViewClick ignores it and
        // redraws.
        setViewClickIntent(R.id.rl_dimen_container, new Intent());
    }

    @Override
    public void finishDrawing() {

    }

    @Override
    public void applyIntentData(Intent fromIntent) {
        // Data the designer has just stored is shown at once.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    /**
     * Config changes need no extra work here, because drawContent reads the style again on every
     * redraw.
     */
    @Override
    public void applyIntentConfig(Intent fromIntent) {
    }

    @Override
    public void bindCollection(Intent fromIntent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
