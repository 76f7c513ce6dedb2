/*
 * Shows one image chosen by the user, in one of three layouts picked by the scale type stored in
 * the style. In FIT_XY mode the file is decoded, center-cropped to the widget's current size and
 * given rounded corners. The other modes hand the path to setCachedImage and leave scaling to the
 * layout. If the FIT_XY processing fails, it also falls back to the cached-image path. Tapping the
 * widget opens the app package stored in the feature, and item clicks open the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ImageOneView extends WidgetRemoteViewsBase {


    /**
     * Links the ImageView.ScaleType ordinal stored in the style to the layout built for it. Only
     * CENTER_INSIDE, FIT_XY and CENTER_CROP have their own layouts.
     */
    public enum ImageScaleMode {
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE.ordinal(), R.layout.appwidget_image_center_inside),
        FIT_XY(ImageView.ScaleType.FIT_XY.ordinal(), R.layout.appwidget_image_fit_xy),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP.ordinal(), R.layout.appwidget_image_center_crop);
        public int scaleTypeOrdinal;
        public int layoutResId;

        ImageScaleMode(int scaleTypeOrdinal, int layoutResId) {
            this.scaleTypeOrdinal = scaleTypeOrdinal;
            this.layoutResId = layoutResId;
        }

        /**
         * Searches the three modes in order. An ordinal with no match, such as the one for
         * FIT_CENTER, falls back to CENTER_INSIDE, so the constructor and drawContent always get a
         * mode.
         */
        public static ImageScaleMode ofScaleTypeOrdinal(int scaleTypeOrdinal) {
            for (ImageScaleMode mode : ImageScaleMode.values())
                if (mode.scaleTypeOrdinal == scaleTypeOrdinal)
                    return mode;
            return CENTER_INSIDE;
        }
    }

    public ImageOneView(Context context, AppWidget widget) {
        // The layout is fixed when the view is built, so a new scale type only takes effect in a
        // new instance.
        super(context, ImageScaleMode.ofScaleTypeOrdinal(widget.
                getWidgetStyle().getImgScaleType()).layoutResId, widget);
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void applyIntentData(Intent fromIntent) {
    }

    @Override
    public void applyIntentConfig(Intent fromIntent) {
    }

    @Override
    public void bindViewClick(int i, Intent fromIntent) {
        String pkgName = fromIntent.getStringExtra("pkg");
        if (TextUtils.isEmpty(pkgName)) {
            FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.launchApp(pkgName);
        }
    }

    @Override
    public void bindItemClick(int i, Intent fromIntent) {
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        // When the image path is empty, no image is set and the layout's own content stays, but
        // the click intent below is still bound.
        if (!TextUtils.isEmpty(widgetStyle.getImgPath())) {
            // Compares enum ordinals, so only FIT_XY takes the crop-and-round branch. The other
            // two modes rely on the layout's scale type.
            if (ImageScaleMode.ofScaleTypeOrdinal(widget.getWidgetStyle().getImgScaleType()).ordinal()
                    != ImageScaleMode.FIT_XY.ordinal()) {
                setCachedImage(R.id.iv_image_view, widgetStyle.getImgPath());
            } else {
                try {
                    // The bitmap is cropped to the widget's reported width and height before
                    // rounding, so the FIT_XY stretch works on an image that already has the
                    // widget's shape. The radius is converted from dp to px.
                    Point size = FrameWorkWidget.getWidgetSize(widgetOptions);
                    Bitmap scaledBitmap =
                            PayResultActivity.Helpers.centerCropBitmap(BitmapFactory.decodeFile(widgetStyle.getImgPath()), size.x, size.y);
                    Bitmap bitmap = PayResultActivity.Helpers.roundCornerBitmap(scaledBitmap, PayResultActivity.Helpers.dpToPx(context, widgetStyle.getRoundRadius()));
                    setImageViewBitmap(R.id.iv_image_view, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    setCachedImage(R.id.iv_image_view, widgetStyle.getImgPath());
                }
            }
        }
        // bindViewClick reads this "pkg" extra; an empty package name gives a toast instead of
        // launching an app.
        setViewClickIntent(R.id.rl_dimen_container, new Intent().putExtra("pkg", widgetFeature.getAppPkgName()));
    }

    @Override
    public void finishDrawing() {

    }

    @Override
    public void bindCollection(Intent fromIntent, WidgetType widgetType) {
        // A collection bind only asks FrameWorkWidget to redraw this widget.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
