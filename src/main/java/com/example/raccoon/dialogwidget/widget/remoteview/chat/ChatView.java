/*
 * Acts as the container for a chat widget made of a left and a right bubble. The constructor
 * starts RealTimeService with the widget as an extra, but only when the widget row exists in the
 * database. drawContent clears the root and adds a freshly drawn ChatLeftView and ChatRightView.
 * Click handlers read the intent action set by those children and route to the matching class.
 * Data changes and collection binding send a remote view update.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.service.widget.RealTimeService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import unnamed.WidgetRemoteViews;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ChatView extends WidgetRemoteViewsBase {
    public ChatView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_s_chat, widget);
        // 开启实时聊天的后台服务

        int sequence = RealTimeService.sequence;

        // The id is turned into a string for LitePal's "id = ?" condition, so the service starts
        // only for widgets already saved.
        boolean exists = LitePal.isExist(AppWidget.class, "id = ?", widget.getId() + "");
        if (exists) {
            final Intent service = new Intent(App.appContext, RealTimeService.class)
                    .putExtra("AW_PROVIDER_WIDGET_DATA", widget)
                    .putExtra("action", 0);
            // From Android O on, a service started from the background must use
            // startForegroundService, and the platform expects it to call startForeground soon
            // after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.appContext.startForegroundService(service);
            } else {
                App.appContext.startService(service);
            }
        }
    }

    /**
     * 按action分发给左右两侧的聊天视图
     */
    @Override
    public void bindViewClick(int viewId, Intent intent) {
        // A null intent or a null action is ignored, so clicks without one of the two actions do
        // nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "ACTION_LEFT":
                        new ChatLeftView(App.appContext, widget);
                        break;
                    case "ACTION_RIGHT":
                        // Right-side clicks go to ChatRightView.bindViewClick, which opens the
                        // send screen for this widget.
                        new ChatRightView(App.appContext, widget).bindViewClick(viewId, intent);
                        break;
                }
            }
        }
    }

    /**
     * 设置了itemClickIntent之后可以把Intent转移到这里定位点击具体点击了哪部分
     */
    @Override
    public void bindItemClick(int viewId, Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "ACTION_LEFT":
                        // Each child is built around the same widget record, so its designer opens
                        // for this widget.
                        WidgetRemoteViews view = new ChatLeftView(App.appContext, widget);
                        view.openDesigner(view.widget);
                        break;
                    case "ACTION_RIGHT":
                        view = new ChatRightView(App.appContext, widget);
                        view.openDesigner(view.widget);
                        break;
                }
            }
        }

    }

    @Override
    public void prepareLayout() {

    }

    /**
     * 每个子组件单独识别数据进行更新
     * <p>
     * 通过addView->添加到这里来进行更新
     */
    @Override
    public void drawContent() {
        // 清除view
        removeAllViews(R.id.root);
        // 添加view进行更新操作
        final WidgetRemoteViewsBase left = new ChatLeftView(App.appContext, widget);
        // The left bubble is drawn and added first, so it comes before the right bubble in the
        // root.
        left.drawIf(true);
        addView(R.id.root, left);

        // The right bubble is drawn the same way and added second.
        final WidgetRemoteViewsBase right = new ChatRightView(App.appContext, widget);
        right.drawIf(true);
        addView(R.id.root, right);
    }

    @Override
    public void finishDrawing() {

    }

    @Override
    public void applyIntentData(Intent intent) {
        // A data change redraws the widget by sending a remote view update; config changes do
        // nothing.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    @Override
    public void applyIntentConfig(Intent intent) {

    }

    /**
     * Collection binding sends the same remote view update as a data change.
     */
    @Override
    public void bindCollection(Intent intent, WidgetType type) {
        // 单独更新发送指定广播
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
