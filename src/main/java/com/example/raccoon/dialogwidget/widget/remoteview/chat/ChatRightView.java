/*
 * Draws the user's own chat bubble, reading the style and feature records straight from the widget
 * without reloading them. drawContent sets the colors, nick, content, image and padding, and tags
 * the text's click intent with "ACTION_RIGHT". bindViewClick opens ChatSendActivity for this
 * widget whatever view was clicked, and item clicks open the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chat;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ChatSendActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.StringDecoder;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ChatRightView extends WidgetRemoteViewsBase {
    public ChatRightView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_s_chat_right, widget);
    }

    /**
     * 打开发送消息的界面
     */
    @Override
    public void bindViewClick(int viewId, Intent intent) {
        // The widget's database id is what the send screen receives, under a key produced by
        // StringDecoder.
        final long widgetId = widget.getId();
        final int value = ChatSendActivity.defaultValue;
        final Intent sendIntent = new Intent(App.appContext, ChatSendActivity.class);
        sendIntent.putExtra(StringDecoder.decodeString(-3329328671025L), widgetId);
        // NEW_TASK is required here because the activity is started from the application context
        // rather than from an activity.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(sendIntent);
    }

    /**
     * 设置了itemClickIntent之后可以把Intent转移到这里定位点击具体点击了哪部分
     */
    @Override
    public void bindItemClick(int viewId, Intent intent) {
        openDesigner(widget);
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
        final WidgetStyle style = widget.getWidgetStyle();
        final WidgetFeature feature = widget.getWidgetFeature();

        // Unlike the left side, the bubble color comes from the widget style itself.
        setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
        setBottomColor(style.getBubbleColor());

        if (TextUtils.isEmpty(feature.getNick())) {
            setViewVisibility(R.id.chat_s_nick, View.GONE);
        } else {
            setViewVisibility(R.id.chat_s_nick, View.VISIBLE);
            setTextViewText(R.id.chat_s_nick, feature.getNick());
        }

        // This overrides the nick check above. With 0, the nick view is visible only when the
        // nick is not empty.
        if (style.getChatNickShow() == 0 && !TextUtils.isEmpty(feature.getNick())) {
            setViewVisibility(R.id.chat_s_nick, View.VISIBLE);
        } else {
            setViewVisibility(R.id.chat_s_nick, View.GONE);
        }

        setTextColor(R.id.chat_s_text, style.getFontColor());
        // The feature's chat content is passed as is, with no placeholder for empty text.
        setHtmlText(R.id.chat_s_text, feature.getChatContent(), style.getFontType());
        setTextViewTextSize(R.id.chat_s_text, COMPLEX_UNIT_SP, style.getFontSize());

        // The image path comes from the style record, not from the feature.
        setImageWithPlaceholder(R.id.chat_s_image, style.getImgPath());
        int padding = PayResultActivity.Helpers.dpToPx(App.appContext, style.getImgPadding());
        setViewPadding(R.id.chat_s_image, padding, padding, padding, padding);

        // 自己聊天
        Intent itemIntent = new Intent();
        // The "ACTION_RIGHT" action makes ChatView route clicks on this text to ChatRightView.
        itemIntent.setAction("ACTION_RIGHT");
        setViewClickIntent(R.id.chat_s_text, itemIntent);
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

    /**
     * Collection binding sends a remote view update for the whole widget, as the left side does.
     */
    @Override
    public void bindCollection(Intent intent, WidgetType type) {
        // 单独更新发送指定广播
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
