/*
 * Draws a text block with HTML content in the chosen font and colour, plus an optional icon linked
 * to an app. bindViewClick launches the package stored in the icon's "pkg" extra, or shows a toast
 * when none is set. Every other tapped view, including the background, opens NoteEditActivity for
 * this widget's id, and applyIntentData opens the same editor. An item click opens the designer,
 * and a collection update passes the widget to FrameWorkWidget.sendRemoteViewUpdate.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.block;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.NoteEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class BlockTextView extends WidgetRemoteViewsBase {

    @Override
    public void prepareLayout() {
    }

    public BlockTextView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_block_text, widget);
    }

    @Override
    public void bindViewClick(int viewId, Intent intent) {
        // 文字气泡 > 关联APP
        switch (viewId) {
            case R.id.cv_chip_text_icon: {
                String pkg = intent.getStringExtra("pkg");
                // A missing extra gives null, which isEmpty also catches.
                if (TextUtils.isEmpty(pkg)) {
                    FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.launchApp(pkg);
                }
                break;
            }
            default: {
                NoteEditActivity.start(widget.getId());
                break;
            }
        }

    }

    @Override
    public void bindItemClick(int viewId, Intent intent) {
        openDesigner(widget);
    }



    @Override
    public void applyIntentData(Intent intent) {
        NoteEditActivity.start(widget.getId());
    }


    @Override
    public void applyIntentConfig(Intent intent) {
    }


    @Override
    public void drawContent() {

        WidgetStyle ws = widget.getWidgetStyle();
        WidgetFeature wf = widget.getWidgetFeature();
        setStatusBadge(ws.getBubbleColor(), ws.getRoundRadius());
        setHtmlText(R.id.tv_content, wf.getChatContent(), ws.getFontType());
        setTextColor(R.id.tv_content, ws.getFontColor());
        // An imgShow of 0 means the icon is shown, and any other value hides it. The image and
        // padding are only set when the icon is visible.
        if (ws.getImgShow() == 0) {
            setImageWithPlaceholder(R.id.cv_chip_text_icon, ws.getImgPath());
            setUniformPadding(R.id.cv_chip_text_icon, ws.getImgPadding());
            setViewVisibility(R.id.cv_chip_text_icon, View.VISIBLE);
        } else {
            setViewVisibility(R.id.cv_chip_text_icon, View.GONE);
        }
        // The intent is set whether or not the icon is visible. A gone view gets no taps, so the
        // package only matters while imgShow is 0.
        setViewClickIntent(R.id.cv_chip_text_icon, new Intent().putExtra("pkg", wf.getAppPkgName()));
        // r. Set Click
        setViewClickIntent(R.id.block_bg_view, new Intent());
    }


    @Override
    public void finishDrawing() {

    }

    @Override
    public void bindCollection(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
