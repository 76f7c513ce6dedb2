/*
 * Shows a sentence with an author line, each placed in one of three gravity slots, and supports
 * copying and refreshing it. drawContent hides all six views named by the Gravity enum, shows the
 * content and author views picked from the stored style gravities, and attaches a click intent
 * carrying the text to copy. bindViewClick compares the clicked id with the content view for the
 * current gravity: a match copies the sentence to the clipboard, and any other click goes through
 * applyIntentConfig. That method redraws and starts OneDataService, unless the last update was
 * under five seconds ago.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.OneDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.StringHelper;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class HitokotoView extends WidgetRemoteViewsBase {
    public HitokotoView(Context context, AppWidget appWidget) {
        super(context, R.layout.card_hitokoto, appWidget);
    }

    @Override
    public void applyIntentData(Intent intent) {
        OneDataService.startUpdate(widget);
    }

    @Override
    public void applyIntentConfig(Intent intent) {
        // Milliseconds since the widget's stored update time.
        long passedTime = StringHelper.currentTime() - widget.getUpdateTime();
        // The redraw runs before the throttle check, so it happens in both branches.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        // Within five seconds only a toast is shown; e.g. passedTime 2300 gives (5000-2300)/1000 =
        // 2 seconds, and integer division shows 0 once passedTime exceeds 4000.
        if (passedTime >= 5000L) {
            OneDataService.startUpdate(widget);
        } else {
            FrameWorkWidget.sendToast(String.format(Locale.getDefault(), "数据已经刷新,请等待%d秒", (5000L - passedTime) / 1000));
        }
    }

    @Override
    public void bindCollection(Intent fillInIntent, WidgetType widgetType) {
        // Unlike applyIntentConfig, this path fetches new data with no five-second check.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        OneDataService.startUpdate(widget);
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void bindViewClick(int id, Intent intent) {
        // The stored gravity int is turned into a string code; an unknown code maps to CENTER,
        // matching the view drawContent attached the clipboard intent to.
        if (id == HitokotoView.Gravity.fromCode("" + widget.getWidgetStyle().getTextGravity()).textViewId) {
            String content = intent.getStringExtra("clipboard_content");
            // When no sentence is set the extra is empty, so nothing is copied and no toast
            // appears.
            if (!TextUtils.isEmpty(content)) {
                ClipboardManager clipboardManager = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", content));
                FrameWorkWidget.sendToast("已复制句子集内容");
            }
        } else {
            applyIntentConfig(intent);
        }
    }

    @Override
    public void bindItemClick(int id, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void drawContent() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setBubbleImage(style.getImgBgPath(), style.getRoundRadius());

        int contentViewId = Gravity.fromCode("" + style.getTextGravity()).textViewId;
        // Content and author gravities are chosen independently; e.g. text gravity 3 and author
        // gravity 5 give content_text_left and author_text_right.
        int authorViewId = Gravity.fromCode("" + style.getAuthorGravity()).authorViewId;

        // Hiding every slot first ensures that views from a previous gravity do not stay visible
        // after the style changes.
        for (Gravity value : Gravity.values()) {
            setViewVisibility(value.textViewId, View.GONE);
            setViewVisibility(value.authorViewId, View.GONE);
        }
        setViewVisibility(contentViewId, View.VISIBLE);
        setViewVisibility(authorViewId, View.VISIBLE);


        String chatContent = firstNonEmpty(feature.getChatContent(), "单击文字以外的区域即可刷新数据");
        String anotherContent = firstNonEmpty(feature.getHitokotoAnother(), "佚名");


        // Newlines are stripped before HTML rendering, keeping the sentence on one flowing line.
        setHtmlText(contentViewId, chatContent.replaceAll("\n", ""), style.getFontType());
        setHtmlText(authorViewId, String.format(Locale.getDefault(), "—— %s", anotherContent), style.getFontType());
        String fontColor = firstNonEmpty(style.getFontColor(), "#607d8b");
        setTextColor(contentViewId, fontColor);
        setTextColor(authorViewId, fontColor);
        setTextViewTextSize(contentViewId, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        setTextViewTextSize(authorViewId, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

        setStatusBadge(style.getBubbleColor(), style.getRoundRadius());


        // The copied text is the sentence and author on two lines; it stays empty when no sentence
        // is set, so the default hint is never copied.
        String clipboardContent = TextUtils.isEmpty(feature.getChatContent()) ? "" : String.format("%s\n%s", feature.getChatContent(), anotherContent);
        setViewClickIntent(contentViewId, new Intent().putExtra("clipboard_content", clipboardContent));
        // A container click arrives with the container id, fails the content-view match, and
        // triggers a refresh.
        setViewClickIntent(R.id.container_layout, new Intent());
    }

    @Override
    public void finishDrawing() {

    }

    // Codes match the gravity values stored in the widget style
    public enum Gravity {
        /**
         * Each constant pairs a stored gravity code with its content view and its author view.
         */
        CENTER("1", R.id.content_text, R.id.author_text_center),
        LEFT("3", R.id.content_text_left, R.id.author_text_left),
        RIGHT("5", R.id.content_text_right, R.id.author_text_right);

        public String code;
        public int textViewId;
        public int authorViewId;

        Gravity(String code, int textViewId, int authorViewId) {
            this.code = code;
            this.textViewId = textViewId;
            this.authorViewId = authorViewId;
        }

        /**
         * Linear search by code; an unmatched code, including null, returns CENTER.
         */
        public static Gravity fromCode(String code) {
            for (Gravity value : Gravity.values()) {
                if (value.code.equals(code)) {
                    return value;
                }
            }
            return CENTER;
        }
    }
}
