/*
 * Renders a bubble-style parcel widget that shows the feature's chat content as formatted text and
 * opens a parcel-tracking page on click. The constructor picks a bubble layout from the style's
 * direction code. drawContent sets colors, font, gravity, the background image and two empty click
 * intents. Both the bubble background and the content area lead through bindViewClick to
 * applyIntentConfig, which reads the stored tracking number, while item clicks open the designer.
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

public class ChipExpressView extends WidgetRemoteViewsBase {

    public ChipExpressView(Context context, AppWidget widget) {
        super(context, directionOf(widget).layoutId, widget);
    }

    public enum ChipExpressDirection {
        // 气泡方向代码与对应布局

        NULL("0", R.layout.layout_chip_express_left),
        LEFT("1", R.layout.layout_chip_express_left),
        RIGHT("2", R.layout.layout_chip_express_right),
        TOP("3", R.layout.layout_chip_express_top),
        BOTTOM("4", R.layout.layout_chip_express_bottom);

        public String code;
        public int layoutId;

        ChipExpressDirection(String val, int layoutId) {
            this.code = val;
            this.layoutId = layoutId;
        }
    }

    // 按样式中的方向代码查找布局，找不到时使用 NULL
    private static ChipExpressDirection directionOf(AppWidget widget) {
        // The direction is compared as text with each code; an unmatched value uses NULL, which
        // reuses the left layout.
        String chipDirection = "" + widget.getWidgetStyle().getDirection();
        for (ChipExpressDirection chipExpressDirection : ChipExpressDirection.values()) {
            if (chipExpressDirection.code.equals(chipDirection))
                return chipExpressDirection;
        }
        return ChipExpressDirection.NULL;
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
        setHtmlText(R.id.tv1,feature.getChatContent(),style.getFontType());

        setImageWithPlaceholder(R.id.iv_bg,style.getImgPath());

        // Both click intents carry no extras, because the click handler reads the tracking number
        // from the feature rather than from the intent.
        setViewClickIntent(R.id.widget_bg,new Intent()
               );

        setViewClickIntent(R.id.widget_content,new Intent()
          );

    }

    @Override
    public void finishDrawing() {
    }

    @Override
    public void applyIntentData(Intent intent) {
        // Data the designer has just stored is shown at once.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void applyIntentConfig(Intent intent) {
        String number = widget.getWidgetFeature().getExpressNum();
        // TextUtils.isEmpty treats null and an empty string alike, so a missing number shows the
        // toast and opens nothing.
        if(!TextUtils.isEmpty(number)) {
            // The number replaces %s in the nu parameter, so a number of 12345 gives nu=12345 in
            // the opened address.
            String fmt = "https://m.kuaidi100.com/app/query/?nu=%s&coname=xxx";
            DrawboardActivity.openUrl(String.format(fmt,number));
        }else {
            FrameWorkWidget.sendToast("未填写快递单号");
        }
    }

    @Override
    public void bindViewClick(int viewId, Intent data) {
        // Every view click, whatever its id, goes to the tracking lookup.
        applyIntentConfig(data);
    }

    @Override
    public void bindItemClick(int viewId, Intent data) {
        openDesigner(widget);
    }

    @Override
    public void bindCollection(Intent data, WidgetType pageType) {
        // No collection data is used here; the call only asks for a redraw.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
