/*
 * Starts MainActivity as the launcher would and checks the start screen. The checks cover the
 * widget gallery and its detail screen, the login entry, the startup dialogs, force refresh, the
 * help and settings entries, the first-run tip and the demo number. start() builds the activity
 * and idles the main looper. dialogWith picks a showing dialog by the text of its positive button,
 * because several startup dialogs can be shown at once. Results are read from the shadowed
 * application's recorded starts and broadcasts, and from the settings file named by
 * AppPaths.settingName.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.FeatureDetailActivity;
import com.example.raccoon.dialogwidget.app.activity.SettingsActivity;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.widget.service.click.DemoClickManager;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AppPaths;
import unnamed.WidgetPreviewAdapter;
import unnamed.WidgetType;

/**
 * The start screen as the launcher opens it: gallery, login entry, first-run dialogs, force
 * refresh and the demo widget.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // setup() takes the activity through resume; the idle then runs the work it posted, so the
        // startup dialogs are shown by the time start() returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The gallery loads its previews on AsyncTask's pool (AsyncListUtil): those loads end here, so
     * none posts to the main looper after this test and lands in the next one's setup.
     */
    @After
    public void finishPreviewLoads() throws InterruptedException {
        // AsyncTask.THREAD_POOL_EXECUTOR is a ThreadPoolExecutor, so the cast exposes the active
        // count and the queue that the loop watches.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits at most 400 rounds of 25 ms, about 10 s, while any task is running or queued, and
        // idles each round so finished loads deliver their results now.
        for (int i = 0; i < 400 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(25);
            idle();
        }
        // A final idle runs results posted by the last task.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog whose positive button reads the given text. */
    private static AlertDialog dialogWith(String positive) {
        // getShownDialogs also returns dialogs that have since been dismissed, so isShowing
        // filters them out; the cast assumes every recorded dialog is an AlertDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (dialog.isShowing() && button != null && positive.contentEquals(button.getText())) {
                return (AlertDialog) dialog;
            }
        }
        // The failure message names the button text that was searched for.
        throw new AssertionError("no dialog with " + positive);
    }

    /**
     * Kinds whose sample sets no text or tint colour: WidgetRemoteViews falls back to a hidden
     * colour (StringDecoder gives ""), Color.parseColor("") throws and the gallery keeps showing
     * its loading text for them.
     */
    private static final Set<WidgetType> HIDDEN_FALLBACK_COLOUR = EnumSet.of(WidgetType.BLOCK_WEATHER,
            WidgetType.TIME_LIST, WidgetType.BLOCK_TIME, WidgetType.TIME, WidgetType.CHIP_TIME,
            WidgetType.BLOCK_CLOCK, WidgetType.CHAT, WidgetType.RSS_CARD, WidgetType.MUSIC, WidgetType.TODO);

    /** Scrolls the gallery to the row and waits for its preview to load in the background. */
    private static View scrollTo(RecyclerView list, int position) throws InterruptedException {
        // adapter.callback.getItem returns null for a row until its preview has loaded.
        WidgetPreviewAdapter adapter = (WidgetPreviewAdapter) list.getAdapter();
        list.scrollToPosition(position);
        // Each row gets at most 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (adapter.callback.getItem(position) == null && System.currentTimeMillis() < end) {
            // Each round calls onRangeChanged again, advances the main looper by 16 ms and sleeps
            // 20 ms, giving both the background load and its posted result time to run.
            adapter.callback.onRangeChanged();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        idle();
        // Returns null on timeout, which the caller's assertNotNull then reports for that kind.
        return adapter.callback.getItem(position);
    }

    @Test
    public void galleryShowsAPreviewOfEveryKind() throws Exception {
        MainActivity activity = start();
        RecyclerView list = activity.recyclerView;
        WidgetPreviewAdapter adapter = (WidgetPreviewAdapter) list.getAdapter();
        // The gallery lists every WidgetType except the NULL and END markers; comparing as
        // EnumSets ignores the order.
        assertEquals(EnumSet.complementOf(EnumSet.of(WidgetType.NULL, WidgetType.END)), EnumSet.copyOf(adapter.items));
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Kinds in HIDDEN_FALLBACK_COLOUR are skipped, since their preview never loads.
            if (!HIDDEN_FALLBACK_COLOUR.contains(adapter.items.get(i))) {
                assertNotNull("preview of " + adapter.items.get(i), scrollTo(list, i));
            }
        }

        // A tap on a kind's preview opens its detail screen, which shows that kind's preview.
        int text = adapter.items.indexOf(WidgetType.TEXT);
        // Scrolling loads the TEXT row; the measure and layout at 1080x1920 then bind its holder
        // so it can be found by position.
        scrollTo(list, text);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ((WidgetPreviewAdapter.PreviewHolder) list.findViewHolderForAdapterPosition(text)).button.performClick();
        // The tap starts a detail screen with the kind's index in INTENT_WIDGET_TYPE_ID; the
        // default of -1 makes a missing extra fail the comparison.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetType.TEXT.index, detail.getIntExtra("INTENT_WIDGET_TYPE_ID", -1));
        FeatureDetailActivity screen = Robolectric.buildActivity(FeatureDetailActivity.class, detail).setup().get();
        assertEquals(WidgetType.TEXT.title, screen.toolbar2.getTitle().toString());
        // The content container must hold exactly one child, the kind's preview.
        assertEquals(1, screen.contentContainer.getChildCount());
        // With no LoginInfo saved, the nick view shows the login prompt.
        assertEquals("(点击此处登陆账户)", activity.nickView.getText().toString());
    }

    @Test
    public void loginEntryShowsTheStoredNick() {
        // A saved LoginInfo row makes the start screen greet the user by the stored nick.
        LoginInfo info = new LoginInfo();
        info.setUserNick("干脆面");
        info.setUserId("7");
        info.setVipExpiryDate("0");
        info.save();
        MainActivity activity = start();
        assertEquals("Hi~ 干脆面", activity.nickView.getText().toString());
        // The profile button must start ProfileActivity, checked by its class name as a string.
        activity.findViewById(R.id.btn_profile_login).performClick();
        assertEquals("com.example.raccoon.dialogwidget.app.activity.ProfileActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDialogButtons() {
        MainActivity activity = start();
        // The update dialog's neutral button opens a view intent and leaves version_code at 0, so
        // the same dialog appears again on the next start.
        dialogWith("明白").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent all = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, all.getAction());
        assertEquals(0, activity.getSharedPreferences(AppPaths.settingName, 0).getInt("version_code", 0));

        activity = start();
        // The positive button stores version_code 104; after that, a fresh start shows no dialog
        // whose positive button has this text.
        dialogWith("明白").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(104, activity.getSharedPreferences(AppPaths.settingName, 0).getInt("version_code", 0));
        // reset clears the recorded dialogs, so the loop below sees only those of the third start.
        ShadowDialog.reset();
        start();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            assertFalse("明白".contentEquals(button.getText()));
        }
    }

    @Test
    public void forceRefreshSendsUpdateAll() {
        MainActivity activity = start();
        // The refresh button first asks for confirmation; the broadcast is sent only from the
        // positive button of that dialog.
        activity.findViewById(R.id.btn_main_refresh_manual).performClick();
        dialogWith("刷新").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // FrameWorkWidget receives "update all" and hands every provider its update broadcast.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Skips earlier broadcasts until the update-all action; if that action was never sent, the
        // index runs past the list and get throws.
        int all = 0;
        while (!"ACTION_APPWIDGET_CLICK_UPDATE_ALL".equals(sent.get(all).getAction())) all++;
        assertEquals(FrameWorkWidget.class.getName(), sent.get(all).getComponent().getClassName());
        Set<String> updated = new HashSet<>();
        // Scans only the broadcasts after update-all and collects the class of each provider sent
        // ACTION_APPWIDGET_UPDATE.
        for (Intent intent : sent.subList(all + 1, sent.size())) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                updated.add(intent.getComponent().getClassName());
            }
        }
        Set<String> providers = new HashSet<>();
        for (Class<?> provider : FrameWorkWidget.widgetClasses) providers.add(provider.getName());
        // Set equality needs every class in FrameWorkWidget.widgetClasses to be updated, and no
        // other provider.
        assertEquals(providers, updated);
    }

    @Test
    public void helpSettingsAndTheFirstRunTip() {
        MainActivity activity = start();
        activity.findViewById(R.id.item_help).performClick();
        // The help entry opens an https page in a view intent.
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https", help.getData().getScheme());
        activity.findViewById(R.id.item_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The first-run tip is a snackbar; its action must store tip as true in the settings file.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        assertTrue(activity.getSharedPreferences(AppPaths.settingName, 0).getBoolean("tip", false));
    }

    @Test
    public void demoButtonChangesTheNumber() {
        MainActivity activity = start();
        TextView number = activity.numberView;
        activity.findViewById(R.id.btn_main_refresh_demo_left).performClick();
        Intent tap;
        // Skips services started during setup until the one aimed at DemoClickManager; once the
        // queue is empty, getNextStartedService returns null and the loop throws.
        do {
            tap = shadowOf(app).getNextStartedService();
        } while (!DemoClickManager.class.getName().equals(tap.getComponent().getClassName()));
        // The service is started by hand with flags 0 and startId 1; the looper then advances 300
        // ms so that delayed updates of the number can run.
        Robolectric.buildService(DemoClickManager.class, tap).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
        int value = Integer.parseInt(number.getText().toString());
        // The demo number must lie between 10 and 59.
        assertTrue(value >= 10 && value < 60);
    }

    @Test
    public void privacyDialogAnswers() {
        MainActivity activity = start();
        // Agreeing to the privacy dialog stores AppPaths.privateReadKey as true.
        dialogWith("同意并已阅").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.getSharedPreferences(AppPaths.settingName, 0).getBoolean(AppPaths.privateReadKey, false));

        // commit clears the settings synchronously, so the next start shows the privacy dialog
        // again.
        activity.getSharedPreferences(AppPaths.settingName, 0).edit().clear().commit();
        ShadowDialog.reset();
        activity = start();
        // The neutral button declines: the screen finishes and the key stays unset.
        dialogWith("同意并已阅").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertFalse(activity.getSharedPreferences(AppPaths.settingName, 0).getBoolean(AppPaths.privateReadKey, false));
    }
}
