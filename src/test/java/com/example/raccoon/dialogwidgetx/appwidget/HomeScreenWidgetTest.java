/*
 * Drives home-screen widget providers, with Robolectric's AppWidgetManager shadow acting as the
 * launcher. place binds an id and sends the update broadcast. settle then delivers queued work and
 * runs the services that were started. shown reads the view drawn for an id. Tests check the
 * AppWidget rows in the LitePal database, the activities that taps start, and
 * ResumeWidgetActivity's list, which loads in the background and needs repeated layout passes
 * before any rows exist.
 */
package com.example.raccoon.dialogwidgetx.appwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.FeatureGroupActivity;
import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppPaths;
import unnamed.WidgetType;

import start.StartedServices;

import start.HomeScreen;

/**
 * Home-screen widgets with Robolectric's AppWidgetManager as the launcher: placing, picking a kind,
 * taps, restoring a removed widget's configuration and the update broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    /**
     * Runs the services the app starts; one instance serves each test.
     */
    private final StartedServices services = new StartedServices();

    @Before
    public void runTasksInOrder() {
        // AsyncTasks run inline, so database and list loading finish within the step that starts
        // them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The launcher binds the id to the provider; the system then sends the update broadcast. */
    private void place(Class<? extends AppWidgetProvider> provider, int id) {
        // Binding alone draws nothing. The provider draws only once the update broadcast below
        // reaches it.
        HomeScreen.bind(provider, id);
        // The explicit component means only this provider receives the update, and only for this
        // one id.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        settle();
    }

    /** Delivers what is queued and runs the services the app started, as the system does. */
    private void settle() {
        // 300 ms passes the click services' wait for another tap, so a pending single or multi-tap
        // gets decided here.
        services.settle(Duration.ofMillis(300)); // past the click services' wait for a further tap
    }

    /** ResumeWidgetActivity as the placed widget's designer opens it, once its list shows rows. */
    private ResumeWidgetActivity openResumeList(int placedId, int rows) {
        // Passes the stored row for the placed id, as the designer does when it opens the restore
        // list.
        ResumeWidgetActivity activity = Robolectric.buildActivity(ResumeWidgetActivity.class,
                new Intent(app, ResumeWidgetActivity.class)
                        .putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(placedId, true))).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_resume_widget_recycler_view);
        // Up to 100 rounds of 50 ms on the main looper, or 5 s of looper time, until enough rows
        // are laid out.
        for (int i = 0; i < 100 && list.getChildCount() < rows; i++) {
            layOut(list);
        }
        // Also checks the adapter's count, so extra rows that are loaded but not laid out still
        // fail the test.
        assertEquals(rows, list.getAdapter().getItemCount());
        return activity;
    }

    private void answerRestoreDialog(ResumeWidgetActivity activity, int button) {
        RecyclerView list = activity.findViewById(R.id.activity_resume_widget_recycler_view);
        // The first row's button opens the restore dialog. The positive button restores the row
        // and the neutral one deletes it, as the tests below show.
        list.getChildAt(0).findViewById(R.id.btn_nav).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    /** Lets a list that loads its rows in the background show what it has. */
    private void layOut(RecyclerView list) {
        // Delivers rows that background loading has posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The list is in no attached window, so no system layout pass happens. This explicit pass
        // makes it create child views. The 20000 px height lets every row fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Waits for the list's rows, then finds the one with that title. */
    private View rowTitled(RecyclerView list, String title) {
        // Retries layout up to 100 times and fails with an AssertionError if no row has that
        // title.
        for (int i = 0; i < 100; i++) {
            layOut(list);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView text = list.getChildAt(c).findViewById(R.id.item_title_tv);
                // getText returns a CharSequence, so contentEquals compares the characters and not
                // the types.
                if (text != null && title.contentEquals(text.getText())) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row titled " + title);
    }

    /**
     * All taps happen before a single settle, so they land inside one click window and are counted
     * together.
     */
    private void tap(int id, int viewId, int times) {
        for (int i = 0; i < times; i++) {
            shown(id, viewId).performClick();
        }
        settle();
    }

    private View shown(int id, int viewId) {
        View view = shadowOf(manager).getViewFor(id).findViewById(viewId);
        // The message names the widget id and view id, which helps when a redraw picked a
        // different layout.
        assertNotNull("widget " + id + " does not show view " + viewId, view);
        return view;
    }

    @Test
    public void placedWidgetShowsConfigViewUntilAKindIsPicked() {
        place(FrameWorkWidget.class, 11);
        // A new widget with no kind shows the configuration layout, and its row is stored with the
        // NULL kind.
        shown(11, R.id.mai_lab_layout);
        assertEquals(WidgetType.NULL.index, AppWidget.findByAppWidgetId(11, false).getAppWidgetType());

        // The picker as ConfigView opens it; the first tab lists the text kinds.
        FeatureGroupActivity picker = Robolectric.buildActivity(FeatureGroupActivity.class,
                new Intent(app, FeatureGroupActivity.class).setAction("SET_TYPE")
                        .putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(11, true))).setup().get();
        View row = rowTitled(picker.findViewById(R.id.widget_message_recycle), WidgetType.TEXT.title);
        // Pressing the use button on the TEXT row sets the widget's kind and redraws it.
        row.findViewById(R.id.item_use_btn).performClick();
        settle();

        assertEquals(WidgetType.TEXT.index, AppWidget.findByAppWidgetId(11, false).getAppWidgetType());
        shown(11, R.id.widget_chat_tv);
    }

    @Test
    public void tapOnAnUnsetWidgetOpensTheKindPickerForIt() {
        place(ExtraAWidget.class, 12);
        shown(12, R.id.mai_lab_layout).performClick();
        settle();

        // Reads the activity the tap started, with its action and its widget parcel.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FeatureGroupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SET_TYPE", opened.getAction());
        assertEquals(12, ((AppWidget) opened.getParcelableExtra("AW_PROVIDER_WIDGET_DATA")).getAppWidgetId());
    }

    @Test
    public void removedWidgetsConfigurationIsRestoredOntoAPlacedOne() {
        // A stored row whose id has no bound widget is what the restore list offers.
        AppWidget removed = new AppWidget();
        removed.setAppWidgetId(99);
        removed.setAppWidgetType(WidgetType.TEXT.index);
        removed.save();
        place(FrameWorkWidget.class, 13);

        ResumeWidgetActivity activity = openResumeList(13, 1);
        answerRestoreDialog(activity, DialogInterface.BUTTON_POSITIVE);

        // The same database row now carries id 13, so the configuration was moved onto the placed
        // widget.
        assertEquals(13, LitePal.find(AppWidget.class, removed.getId()).getAppWidgetId());
        assertTrue(activity.isFinishing());
        shown(13, R.id.widget_chat_tv);
    }

    @Test
    public void dateChangeSeenByKeepServiceRedrawsEveryPlacedWidget() {
        place(FrameWorkWidget.class, 14);
        place(ExtraTWidget.class, 15);
        // Both providers' rows get the TEXT kind, so a redraw shows the text view on both.
        for (int id : new int[]{14, 15}) {
            AppWidget widget = AppWidget.findByAppWidgetId(id, false);
            widget.setAppWidgetType(WidgetType.TEXT.index);
            widget.update(widget.getId());
        }

        // KeepService must exist before the broadcast, since the redraw is expected to come from
        // it.
        Robolectric.buildService(KeepService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        settle();

        shown(14, R.id.widget_chat_tv);
        shown(15, R.id.widget_chat_tv);
    }

    @Test
    public void tapsWithinTheClickWindowAreCountedAndTheSettingTurnsOffMultiTaps() {
        place(FrameWorkWidget.class, 16);
        // Three taps inside one window start nothing.
        tap(16, R.id.mai_lab_layout, 3);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Two taps open the kind picker exactly once.
        tap(16, R.id.mai_lab_layout, 2);
        assertEquals(FeatureGroupActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // commit writes synchronously, so the setting is in place before the next taps. With it
        // off, two taps start nothing.
        app.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE).edit().putBoolean("double_click", false).commit();
        tap(16, R.id.mai_lab_layout, 2);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateByTypeAsksOnlyForWidgetsOfThatKind() {
        place(FrameWorkWidget.class, 17);
        place(FrameWorkWidget.class, 18);
        AppWidget text = AppWidget.findByAppWidgetId(18, false);
        text.setAppWidgetType(WidgetType.TEXT.index);
        text.update(text.getId());

        FrameWorkWidget.sendUpdateByType(WidgetType.TEXT.index);
        // The update is sent through the main looper. The started service's intent lists only id
        // 18, because widget 17 still has the NULL kind.
        shadowOf(Looper.getMainLooper()).idle();

        Intent update = shadowOf(app).getNextStartedService();
        assertArrayEquals(new int[]{18}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }

    @Test
    public void toastBroadcastShowsItsText() {
        FrameWorkWidget.sendToast("已更新");
        // The toast broadcast is delivered while the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAStoredConfigurationRemovesIt() {
        AppWidget removed = new AppWidget();
        removed.setAppWidgetId(98);
        removed.setAppWidgetType(WidgetType.TEXT.index);
        removed.save();
        AppWidget unset = new AppWidget();
        unset.setAppWidgetId(97);
        unset.save();
        place(FrameWorkWidget.class, 19);

        // Row 97 has no kind, so only row 98 is listed.
        ResumeWidgetActivity activity = openResumeList(19, 1);
        // A stored row that never got a kind is dropped while the list loads.
        assertFalse(AppWidget.isExistByAppWidgetId(97));
        answerRestoreDialog(activity, DialogInterface.BUTTON_NEUTRAL);

        assertFalse(AppWidget.isExistByAppWidgetId(98));
    }

    @Test
    public void pickerOpenedForARemovedWidgetShowsOneExitDialog() {
        AppWidget removed = new AppWidget();
        removed.setAppWidgetId(96);
        removed.save();

        // The pause and resume cycle checks that resuming does not show the exit dialog a second
        // time.
        Robolectric.buildActivity(FeatureGroupActivity.class, new Intent(app, FeatureGroupActivity.class).setAction("EDIT_TYPE")
                .putExtra("AW_PROVIDER_WIDGET_DATA", AppWidget.findByAppWidgetId(96, true))).setup().pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
