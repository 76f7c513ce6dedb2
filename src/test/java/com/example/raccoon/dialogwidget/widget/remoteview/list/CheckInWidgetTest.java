/*
 * Robolectric tests of CHECK_IN widget items as the widget's list service, the detail screen, the
 * sort screen and the finished list present them. Each test first stores items and their yearly
 * logs directly through stored(). Next it places a widget and reads rows through the KindWidgets
 * helpers, which go through CheckInService. Finally it opens the screens by the intents the widget
 * card starts. All views read the same stored CheckInItem and CheckInLog rows.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.dragFirstDownAndSave;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.layOut;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.open;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.rowData;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInFinishActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckSortActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInCalendarItem;
import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import unnamed.CheckInAdapter;
import unnamed.CheckInCard;
import unnamed.WidgetType;

/**
 * B13: CHECK_IN items as the widget lists them, their month in the detail screen, the sort screen
 * and the finished list. Adding, checking in, finishing and deleting go through the server with the
 * app's signed request headers, whose names are hidden strings, so the items start as the download
 * stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInWidgetTest {

    /** An item with its log for this year, checked in on the given days of this month. */
    private static CheckInItem stored(String title, int status, long createTime, int... days) {
        // The item is saved first, and its uid is then used to link the log to it.
        CheckInItem item = new CheckInItem();
        item.setTitle(title);
        item.setStatus(status);
        item.setCreateTime(createTime);
        item.save();
        Calendar now = Calendar.getInstance();
        // The log is initLog split by commas, one entry per month. Calendar.MONTH is zero-based,
        // so it indexes that list directly.
        String[] months = CheckInLog.initLog.split(",");
        char[] month = months[now.get(Calendar.MONTH)].toCharArray();
        // Each listed day marks the character at that day's index. For example, days 1 and 2 mark
        // positions 1 and 2 of this month's string.
        for (int day : days) month[day] = CheckInLog.CHECK_IN;
        months[now.get(Calendar.MONTH)] = new String(month);
        CheckInLog log = new CheckInLog();
        log.setGuid(item.getUid());
        log.setYear(now.get(Calendar.YEAR));
        log.setLog(String.join(",", months));
        log.save();
        return item;
    }

    @Test
    public void checkInTodayIsListedAndMarkedInItsMonth() {
        AppWidget widget = place(WidgetType.CHECK_IN);
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // The item was created two days before now and only today is checked; the detail summaries
        // below reflect that.
        CheckInItem item = stored("背单词", 0, now.getTimeInMillis() - 2 * 24 * 3600 * 1000L, today);
        assertEquals(Collections.singletonList("打卡：1次"), texts(CheckInService.class, widget, R.id.check_in_cumulative_text));
        // The generic type is given explicitly so that the row's data is returned as CheckInData.
        assertTrue(KindWidgets.<CheckInData>rowData(CheckInService.class, widget).get(0).isCheckInToday());

        // The count opens the detail: this month's calendar marks today; the statistics count it.
        new CheckInCard(app(), widget).onIconClick(R.id.check_in_cumulative_text,
                new Intent().putExtra("APPWIDGET_CHECK_IN_ITEM_ID", item.getUid()));
        CheckInDetailActivity detail = open(CheckInDetailActivity.class);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container_fl) != null);
        // Every day of the calendar grid must be checked exactly when it is today.
        for (CheckInCalendarItem day : ((CheckInAdapter) detail.calendarGrid.getAdapter()).items) {
            assertEquals(day.getDay().equals(String.valueOf(today)), day.isCheckIn());
        }
        CheckInDetailActivity.CheckInPreferenceFragment prefs = (CheckInDetailActivity.CheckInPreferenceFragment)
                detail.getSupportFragmentManager().findFragmentById(R.id.container_fl);
        assertEquals("打卡：1次 ｜ 缺卡：2次", prefs.findPreference("check_in_detail").getSummary().toString());
        assertEquals("打卡：1次 ", prefs.findPreference("check_month_in_detail").getSummary().toString());
        assertEquals("背单词", prefs.checkInNamePref.getSummary().toString());
    }

    @Test
    public void checkInsAreResortedAndFinishedOnesListedApart() {
        AppWidget widget = place(WidgetType.CHECK_IN);
        long now = System.currentTimeMillis();
        // Create times differ by one millisecond to fix the order. The item created at now + 1 is
        // listed first, and the item with status 1 stays out of the widget's list.
        stored("跑步", 0, now, 1, 2);
        stored("早睡", 0, now + 1);
        stored("读书", 1, now - 1, 1);
        List<String> listed = texts(CheckInService.class, widget, R.id.check_in_title);
        assertEquals(Arrays.asList("早睡", "跑步"), listed);
        // Dragging the first row below the second and saving reverses the two rows, which the
        // widget's list then follows.
        dragFirstDownAndSave(CheckSortActivity.class, widget);
        assertEquals(Arrays.asList("跑步", "早睡"), texts(CheckInService.class, widget, R.id.check_in_title));

        RecyclerView finished = Robolectric.buildActivity(CheckInFinishActivity.class).setup().get().recyclerView;
        // Rows are laid out and bound asynchronously, so the test waits for one row with its title
        // filled.
        waitFor(() -> layOut(finished).getChildCount() == 1
                && ((TextView) finished.getChildAt(0).findViewById(R.id.check_in_title)).length() > 0);
        assertEquals("读书", ((TextView) finished.getChildAt(0).findViewById(R.id.check_in_title)).getText().toString());
        assertEquals("打卡：1次", ((TextView) finished.getChildAt(0).findViewById(R.id.check_in_cumulative_text)).getText().toString());
    }

    /** The finish-time row of the detail screen, once the screen has loaded its item. */
    private static String finishTimeShown(CheckInDetailActivity detail) {
        Supplier<CheckInDetailActivity.CheckInPreferenceFragment> prefs = () -> (CheckInDetailActivity.CheckInPreferenceFragment)
                detail.getSupportFragmentManager().findFragmentById(R.id.container_fl);
        // The fragment and its finish-time preference exist only after the screen has loaded its
        // item, so both are polled.
        waitFor(() -> prefs.get() != null && prefs.get().finishTimePref != null);
        return prefs.get().finishTimePref.getSummary().toString();
    }

    @Test
    public void finishedItemsDetailShowsWhenItEndedAlsoOnceRecreated() {
        AppWidget widget = place(WidgetType.CHECK_IN);
        long finished = System.currentTimeMillis() - 24 * 3600 * 1000L;
        // The item was created five days before it finished, and it finished one day ago.
        CheckInItem item = stored("读书", 1, finished - 5 * 24 * 3600 * 1000L);
        item.setFinishTime(finished);
        // The finish time is set after the first save, so saving again writes it to the row.
        item.save();
        // The expected text is formatted with the same DateUtils flags the detail row is compared
        // against.
        String finishedAt = DateUtils.formatDateTime(app(), finished,
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);

        new CheckInCard(app(), widget).onIconClick(R.id.check_in_cumulative_text,
                new Intent().putExtra("APPWIDGET_CHECK_IN_ITEM_ID", item.getUid()));
        ActivityController<CheckInDetailActivity> detail = Robolectric.buildActivity(CheckInDetailActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        assertEquals(finishedAt, finishTimeShown(detail.get()));
        // Rotation or process restore re-creates the screen and its fragment.
        detail.recreate();
        assertEquals(finishedAt, finishTimeShown(detail.get()));
    }
}
