package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.answer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.dragFirstDownAndSave;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.layOut;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.open;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.CheckInAddActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInDetailActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckInFinishActivity;
import com.example.raccoon.dialogwidget.app.activity.CheckSortActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInCalendarItem;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.service.update.CheckInDataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import server.ApiServer;
import unnamed.CheckInAdapter;
import unnamed.CheckInCallback;
import unnamed.CheckInCard;
import unnamed.WidgetType;

/** B13: CHECK_IN items through their add, detail, finish and sort screens, kept by the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CheckInWidgetTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(0);
    }

    /** Adds a check-in with the widget's add button and returns its stored row. */
    private static CheckInItem add(AppWidget widget, String title) {
        new CheckInView(app(), widget).bindViewClick(R.id.check_in_base_img_top_add, new Intent());
        CheckInAddActivity screen = open(CheckInAddActivity.class);
        answer(DialogInterface.BUTTON_POSITIVE, title);
        waitFor(screen::isFinishing);
        return LitePal.where("title = ?", title).findFirst(CheckInItem.class);
    }

    /** The detail screen as a tap on the item's count opens it, once its month is loaded. */
    private static CheckInDetailActivity.CheckInPreferenceFragment detail(AppWidget widget, CheckInItem item) {
        new CheckInCard(app(), widget).onIconClick(R.id.check_in_cumulative_text,
                new Intent().putExtra("APPWIDGET_CHECK_IN_ITEM_ID", item.getUid()));
        CheckInDetailActivity detail = open(CheckInDetailActivity.class);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container_fl) != null);
        return (CheckInDetailActivity.CheckInPreferenceFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container_fl);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void checkInIsClickedForTodayShownInItsMonthRenamedAndFinished() {
        AppWidget widget = place(WidgetType.CHECK_IN);
        CheckInItem item = add(widget, "背单词");
        assertEquals(Collections.singletonList("打卡：0次"), texts(CheckInService.class, widget, R.id.check_in_cumulative_text));

        // Today's check-in as the click screen's task sends it; the widget's sync button brings it back.
        new CheckInCallback(null).doInBackground(null, new String[]{item.getUid()});
        new CheckInView(app(), widget).bindViewClick(R.id.check_in_base_img_event_setting, new Intent());
        Intent sync = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(CheckInDataService.class, sync).create().get().onHandleIntent(sync);
        List<String> titles = texts(CheckInService.class, widget, R.id.check_in_title);
        assertEquals("打卡：1次", texts(CheckInService.class, widget, R.id.check_in_cumulative_text).get(titles.indexOf("背单词")));

        CheckInDetailActivity.CheckInPreferenceFragment prefs = detail(widget, item);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (CheckInCalendarItem day : ((CheckInAdapter) ((CheckInDetailActivity) prefs.getActivity()).calendarGrid.getAdapter()).items) {
            assertEquals(day.getDay().equals(today), day.isCheckIn());
        }
        assertEquals("打卡：1次 ", prefs.findPreference("check_month_in_detail").getSummary().toString());

        prefs.onPreferenceClick(prefs.checkInNamePref);
        answer(DialogInterface.BUTTON_POSITIVE, "背单词100个");
        waitFor(() -> "背单词100个".equals(String.valueOf(prefs.checkInNamePref.getSummary())));
        prefs.onPreferenceClick(prefs.finishTimePref);
        confirm();
        waitFor(() -> LitePal.where("uid = ?", item.getUid()).findFirst(CheckInItem.class).getStatus() == 1);
        assertFalse(texts(CheckInService.class, widget, R.id.check_in_title).contains("背单词100个"));

        // The finished list shows it with its count.
        RecyclerView finished = Robolectric.buildActivity(CheckInFinishActivity.class).setup().get().recyclerView;
        waitFor(() -> layOut(finished).getChildCount() > 0 && ((TextView) finished.getChildAt(0).findViewById(R.id.check_in_title)).length() > 0);
        assertEquals("背单词100个", ((TextView) finished.getChildAt(0).findViewById(R.id.check_in_title)).getText().toString());
        assertEquals("打卡：1次", ((TextView) finished.getChildAt(0).findViewById(R.id.check_in_cumulative_text)).getText().toString());
    }

    @Test
    public void checkInsAreResortedAndDeleted() {
        AppWidget widget = place(WidgetType.CHECK_IN);
        CheckInItem run = add(widget, "跑步");
        add(widget, "早睡");
        List<String> listed = texts(CheckInService.class, widget, R.id.check_in_title);
        dragFirstDownAndSave(CheckSortActivity.class, widget);
        assertEquals(Arrays.asList(listed.get(1), listed.get(0)), texts(CheckInService.class, widget, R.id.check_in_title));

        CheckInDetailActivity.CheckInPreferenceFragment prefs = detail(widget, run);
        prefs.onPreferenceClick(prefs.findPreference("del_check_in"));
        confirm();
        waitFor(() -> prefs.getActivity().isFinishing());
        assertEquals(Collections.singletonList("早睡"), texts(CheckInService.class, widget, R.id.check_in_title));
    }
}
