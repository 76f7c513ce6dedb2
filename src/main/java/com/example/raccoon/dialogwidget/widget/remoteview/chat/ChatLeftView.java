/*
 * Draws the other party's chat bubble for a chat widget. It reads the LeftChatData record from the
 * widget's feature, reloading the widget with its associations from LitePal when the feature is
 * not loaded. drawContent then sets the bubble and bottom colors, the nick's visibility, the
 * content with a placeholder, and the image with padding. It tags the text's click intent with
 * "ACTION_LEFT", which ChatView switches on to route clicks to this side.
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
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ChatLeftView extends WidgetRemoteViewsBase {
    public ChatLeftView(Context context, AppWidget widget) {
        super(context, R.layout.appwidget_s_chat_left, widget);
    }

    /**
     * View clicks on this side take no action here.
     */
    @Override
    public void bindViewClick(int viewId, Intent intent) {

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
        if (widget.getWidgetFeature() == null) {
            // An eager find loads the associated records and replaces the widget field, so every
            // later read in this method uses the reloaded record.
            widget = LitePal.find(AppWidget.class, widget.getId(), true);
        }

        final WidgetStyle style = widget.getWidgetStyle();
        // The field is assigned only here, so it stays null until drawContent has run.
        otherChatData = widget.getWidgetFeature().getOtherChatData();

        // Bubble and bottom colors come from the other party's data, while the corner radius still
        // comes from the shared style.
        setStatusBadge(otherChatData.getBubbleColor(), style.getRoundRadius());
        setBottomColor(otherChatData.getBubbleColor());

        // The nick text is set only when it is not empty, so an empty nick leaves the view's
        // earlier text in place.
        if (TextUtils.isEmpty(otherChatData.getNick())) {
            setViewVisibility(R.id.chat_s_nick, View.GONE);
        } else {
            setTextViewText(R.id.chat_s_nick, otherChatData.getNick());
            setViewVisibility(R.id.chat_s_nick, View.VISIBLE);
        }

        // This check runs after the nick check and decides the final visibility. With 0, the nick
        // view shows only when the nick is not empty.
        if (style.getChatNickShow() == 0 && !TextUtils.isEmpty(otherChatData.getNick())) {
            setViewVisibility(R.id.chat_s_nick, View.VISIBLE);
        } else {
            setViewVisibility(R.id.chat_s_nick, View.GONE);
        }

        setTextColor(R.id.chat_s_text, otherChatData.getFontColor());
        setTextViewTextSize(R.id.chat_s_text, COMPLEX_UNIT_SP, style.getFontSize());
        // An empty content shows the placeholder "(对方未发送内容)" instead of a blank bubble.
        setHtmlText(R.id.chat_s_text,
                TextUtils.isEmpty(otherChatData.getContent()) ? "(对方未发送内容)" : otherChatData.getContent(),
                style.getFontType());
        setImageWithPlaceholder(R.id.chat_s_image, otherChatData.getImgPath());
        // The style's image padding is passed through dpToPx, and the result is applied equally to
        // all four sides.
        int padding = PayResultActivity.Helpers.dpToPx(App.appContext, widget.getWidgetStyle().getImgPadding());
        setViewPadding(R.id.chat_s_image, padding, padding, padding, padding);

        // 对方聊天
        Intent itemIntent = new Intent();
        // The "ACTION_LEFT" action lets ChatView's click handlers tell this side apart from the
        // right side.
        itemIntent.setAction("ACTION_LEFT");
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
     * Collection binding just sends a remote view update for the whole widget.
     */
    @Override
    public void bindCollection(Intent intent, WidgetType type) {
        // 单独更新发送指定广播
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }

    /**
     * Holds the other party's chat data loaded by drawContent.
     */
    public LeftChatData otherChatData;
}
