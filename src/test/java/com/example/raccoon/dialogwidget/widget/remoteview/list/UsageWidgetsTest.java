/*
 * Checks that the usage card and the usage chip show today's foreground time, as read from
 * Robolectric's usage-stats shadow. Setup grants the usage-access app op, installs a reader app
 * and records one resume and pause pair for it. The span between those two events is kept in
 * `used`. Each test places a widget through the Launcher helpers and compares the text it shows
 * with that span, formatted by minutes.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designItem;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.install;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.pickApp;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.shown;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.widget.RemoteViewsService;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.Calendar;

import unnamed.WidgetType;

/** B9: both usage kinds show the foreground time of today that the system's usage stats hold. */
@RunWith(RobolectricTestRunner.class)
public class UsageWidgetsTest {
    /**
     * Milliseconds between the reader's recorded resume and pause, set anew before each test.
     */
    private long used;

    @Before
    public void readerWasUsedToday() {
        // AsyncTasks run on the calling thread, so the widget's usage query ends before any row is
        // read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Grants this app's uid and package the usage-stats app op, as the system settings screen
        // would.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        install("com.example.reader", "阅读器");
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // The pause lies one second before the current time, so the whole span has already passed.
        long now = System.currentTimeMillis() - 1000;
        // Sixty-five minutes back, but never before one second past midnight, so the span stays
        // within today. At 10:00:00, used is 65 minutes and shows as "1小时5分钟". At 00:30:00, now is
        // 00:29:59 and resumed is 00:00:01, so the span is 29 min 58 s and shows as "29分钟".
        long resumed = Math.max(midnight.getTimeInMillis() + 1000, now - 65 * 60000);
        used = now - resumed;
        ShadowUsageStatsManager stats = shadowOf((UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE));
        stats.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.reader")
                .setClass("com.example.reader.Main").setTimeStamp(resumed).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        stats.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.example.reader")
                .setClass("com.example.reader.Main").setTimeStamp(now).setEventType(UsageEvents.Event.ACTIVITY_PAUSED).build());
    }

    @After
    public void stop() {
        Launcher.closeAll();
    }

    /**
     * Builds the text the widgets are expected to show. Minutes are floored, so 59 999 ms gives
     * "0分钟". From 60 minutes on, hours and the remaining minutes are shown, so 125 minutes gives
     * "2小时5分钟".
     */
    private static String minutes(long millis) {
        long minutes = millis / 60000;
        return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60) + "分钟" : minutes + "分钟";
    }

    @Test
    public void cardListsTheTotalFirstThenEachLaunchableApp() {
        AppWidget widget = place(WidgetType.CARD_USAGE_STATS);
        RemoteViewsService.RemoteViewsFactory rows = KindWidgets.factory(UsageStatusService.class, widget);
        assertEquals("使用总计", text(KindWidgets.row(rows, 0), R.id.app_name));
        // Only the reader has events, so the total in row 0 equals its own time.
        assertEquals(minutes(used), text(KindWidgets.row(rows, 0), R.id.app_use_time));
        View reader = KindWidgets.row(rows, 1);
        assertEquals("阅读器", text(reader, R.id.app_name));
        assertEquals(minutes(used), text(reader, R.id.app_use_time));
        // Apps not used today are listed after it, at no time.
        assertEquals("0分钟", text(KindWidgets.row(rows, rows.getCount() - 1), R.id.app_use_time));
    }

    @Test
    public void chipShowsTheAppPickedInTheDesignerThroughItsFormat() {
        AppWidget widget = place(WidgetType.CHIP_USAGE_STATS);
        WidgetDesignActivity designer = designer(widget);
        // Opens the designer's package picker, from which pickApp chooses the reader by its label.
        designItem(designer, R.id.btn_select_package).performClick();
        pickApp(designer, "阅读器");
        assertEquals(minutes(used), text(shown(widget), R.id.tv_chip_text_text));
    }
}
