package com.example.raccoon.dialogwidget.widget.remoteview.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.ChatSendActivity;
import com.example.raccoon.dialogwidget.app.activity.NoteEditActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ApiServer;
import unnamed.LocalBroadcaster;
import unnamed.WidgetType;

import start.StartedServices;

import start.HomeScreen;

/**
 * B6: the text kinds show what the note editor saves, the quote card shows a quote from the server
 * replacement, and the chat widget shows the line sent through ChatSendActivity and the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class TextWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final StartedServices services = new StartedServices();
    private int lastId = 100;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ApiServer.start(0);
        // A designer that another test left open stays registered with the app's static
        // LocalBroadcaster and would take this test's widget of the same database id for its own.
        WidgetDesignActivity.appWidget = null;
        LocalBroadcaster.instance = null;
    }

    @After
    public void stopServices() {
        // Closes the chat socket, so nothing of this test reaches the next one.
        services.destroyAll();
    }

    /** Places a widget of this kind as a launcher would and stores its row. */
    private AppWidget store(WidgetType type) {
        return HomeScreen.place(++lastId, type);
    }

    /** Places a widget of this kind, stores its row and draws it. */
    private AppWidget place(WidgetType type) {
        AppWidget widget = store(type);
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        settle();
        return widget;
    }

    private View shown(AppWidget widget) {
        return shadowOf(manager).getViewFor(widget.getAppWidgetId());
    }

    private String text(View root, int viewId) {
        View view = root.findViewById(viewId);
        assertNotNull("no view " + viewId, view);
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Delivers what is queued and runs the services the app started, as the system does. */
    private void settle() {
        services.settle(Duration.ofMillis(300)); // past the click service's wait for a second tap
    }

    /** Waits for work on other threads (server replies) and what it sends to the widget. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Types into the open input dialog and confirms it. */
    private void enter(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void noteEditorOpenedFromTheWidgetSetsItsText() {
        Object[][] kinds = {
                {WidgetType.TEXT, R.id.widget_chat_iv_ll, R.id.widget_chat_tv},
                {WidgetType.CHIP_TEXT, R.id.cv_chip_text, R.id.tv_chip_text_text},
                {WidgetType.BLOCK_TEXT, R.id.block_bg_view, R.id.tv_content},
                {WidgetType.NOTE, R.id.container_layout, R.id.marquee_text},
                {WidgetType.MARQUEE, R.id.container_layout, R.id.marquee_text}};
        for (Object[] kind : kinds) {
            AppWidget widget = place((WidgetType) kind[0]);
            shown(widget).findViewById((int) kind[1]).performClick();
            settle();
            Intent editor = shadowOf(app).getNextStartedActivity();
            assertEquals(NoteEditActivity.class.getName(), editor.getComponent().getClassName());
            NoteEditActivity activity = Robolectric.buildActivity(NoteEditActivity.class, editor).setup().get();

            enter(kind[0] + " 的便签");

            assertEquals(kind[0] + " 的便签", text(shown(widget), (int) kind[2]));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void textTypedInTheDesignerIsShownAtOnce() {
        Object[][] kinds = {
                {WidgetType.TEXT, R.id.widget_chat_tv},
                {WidgetType.CHIP_TEXT, R.id.tv_chip_text_text},
                {WidgetType.NOTE, R.id.marquee_text},
                {WidgetType.MARQUEE, R.id.marquee_text}};
        for (Object[] kind : kinds) {
            AppWidget widget = place((WidgetType) kind[0]);
            ActivityController<WidgetDesignActivity> designer = Robolectric.buildActivity(WidgetDesignActivity.class,
                    new Intent(app, WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup();
            Launcher.designItem(designer.get(), R.id.tv_widget_text).performClick();
            enter(kind[0] + " 的字幕");
            designer.pause().stop().destroy();
            assertEquals(kind[0] + " 的字幕", text(shown(widget), (int) kind[1]));
        }
    }

    @Test
    public void tapOnTheQuoteCardFetchesAQuoteOfItsCategory() throws Exception {
        AppWidget widget = place(WidgetType.ONE);
        assertEquals("单击文字以外的区域即可刷新数据", text(shown(widget), R.id.content_text));
        widget.getWidgetFeature().setHitokotoType("e");
        widget.getWidgetFeature().update(widget.getWidgetFeature().getId());
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        settle();

        shown(widget).findViewById(R.id.container_layout).performClick();
        settle();

        waitFor(() -> "今天也要好好吃饭。".equals(text(shown(widget), R.id.content_text)));
        assertEquals("—— 本机替身", text(shown(widget), R.id.author_text_right));
    }

    @Test
    public void quoteCardCopiesNoSentenceBeforeOneIsFetchedAndItsAuthorPageShowsTheAuthorGravity() {
        AppWidget widget = place(WidgetType.ONE);
        shown(widget).findViewById(R.id.content_text).performClick();
        settle();
        assertFalse("copied", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());

        WidgetStyle style = widget.getWidgetStyle();
        style.setAuthorGravity(3); // 左; the sentence stays 中 (1)
        style.update(style.getId());
        ActivityController<WidgetDesignActivity> designer = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app, WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup();
        MaterialButtonToggleGroup author = (MaterialButtonToggleGroup) Launcher.designItem(designer.get(), R.id.gravity_group);
        assertEquals("3", author.findViewById(author.getCheckedButtonId()).getTag());
        author.findViewWithTag("5").performClick(); // 右
        settle();
        designer.pause().stop().destroy();
        WidgetStyle stored = AppWidget.findByAppWidgetId(widget.getAppWidgetId(), true).getWidgetStyle();
        assertEquals(5, stored.getAuthorGravity());
        assertEquals(1, stored.getTextGravity());
    }

    @Test
    public void chatBubblesHideTheirNickLabelWhileTheNickIsEmpty() {
        AppWidget widget = store(WidgetType.CHAT);
        LeftChatData other = widget.getWidgetFeature().getOtherChatData();
        other.setFontColor("#000000"); // as in the chat test below: without it the widget is not drawn
        other.update(other.getId());
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        settle();
        ViewGroup bubbles = shown(widget).findViewById(R.id.root);
        assertEquals("other's nick", View.GONE, bubbles.getChildAt(0).findViewById(R.id.chat_s_nick).getVisibility());
        assertEquals("own nick", View.GONE, bubbles.getChildAt(1).findViewById(R.id.chat_s_nick).getVisibility());
    }

    @Test
    public void lineSentFromTheChatBubbleComesBackThroughTheSocket() throws Exception {
        AppWidget widget = store(WidgetType.CHAT);
        // The other party's font colour, as the designer's colour picker stores it: left unset, the
        // bubble falls back to a colour that is one of the app's hidden strings.
        LeftChatData other = widget.getWidgetFeature().getOtherChatData();
        other.setFontColor("#000000");
        other.update(other.getId());
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        settle();
        ViewGroup bubbles = shown(widget).findViewById(R.id.root);
        assertEquals("(对方未发送内容)", text(bubbles.getChildAt(0), R.id.chat_s_text));

        bubbles.getChildAt(1).findViewById(R.id.chat_s_text).performClick();
        settle();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatSendActivity.class.getName(), send.getComponent().getClassName());
        Robolectric.buildActivity(ChatSendActivity.class, send).setup();
        enter("你好");

        // The server answers the sender with its own line and, with no partner online, the bot
        // answers in the other bubble.
        waitFor(() -> {
            ViewGroup root = shown(widget).findViewById(R.id.root);
            return "你好".equals(text(root.getChildAt(1), R.id.chat_s_text))
                    && "收到：你好".equals(text(root.getChildAt(0), R.id.chat_s_text));
        });
    }
}
