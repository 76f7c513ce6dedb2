/*
 * Shows one check-in item as a month calendar grid, with a preference list below it for the item's
 * details and actions. onResume reads a widget database id and a check-in uid from the launching
 * intent. It loads both records in a background task and, on success, calls loadMonthData; on
 * failure a dialog offers only to exit. loadMonthData builds the grid cells and two summary
 * strings for the month held in currentMonth. On the UI thread it then sets the grid adapter and
 * swaps in a fresh CheckInPreferenceFragment carrying those strings, while toolbar actions move
 * currentMonth between the creation month and the present month and reload.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.CheckInCalendarItem;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import unnamed.AlertDialogBuilderHolder;
import unnamed.DeleteClickListener;
import unnamed.BasePreferenceFragment;
import unnamed.DismissClickListener;
import unnamed.CheckInAdapter;
import unnamed.LunarDate;
import unnamed.StringHelper;
import unnamed.FinishActivityClickListener;
import unnamed.CommonUtils;
import unnamed.ActivityDialog;
import unnamed.TaskCallback;
import unnamed.DialogHolder;
import unnamed.LoadingDialog;
import unnamed.TaskException;
import unnamed.TitleEditListener;
import unnamed.CheckInClickListener;
import unnamed.SingleInputDialog;

/**
 * 打卡详情界面：按月显示打卡日历与统计
 */
public class CheckInDetailActivity extends AppBaseActivity
        implements Toolbar.OnMenuItemClickListener {

    /**
     * Bound in initViews; each month load replaces its adapter.
     */
    public GridView calendarGrid;

    /**
     * Loaded in onResume's background task and passed into every new preference fragment.
     */
    public AppWidget appWidget;
    public CheckInItem checkInItem;
    /**
     * Holds the item's creation time and marks the earliest month the previous action can reach;
     * it is null until onResume's task finds the item.
     */
    public Calendar createCalendar;

    /**
     * Compared with the shifted day of week in loadMonthData, where 0 means Sunday.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Month shown in the grid; only its year and month fields are read, and it starts at the
     * present month.
     */
    public Calendar currentMonth = Calendar.getInstance();

    /**
     * Written by loadMonthData's background task and read in its onFinish, so each load overwrites
     * them before the fragment is built.
     */
    public String summaryText;
    public String checkInCountText;

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_checkin;
    }

    @Override
    public void initViews() {
        calendarGrid = findViewById(R.id.calendar_gv);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items in this menu are handled by onMenuItemClick, which loadMonthData registers as the
        // toolbar listener.
        getMenuInflater().inflate(R.menu.activity_checkin, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Months are ranked as year*12+month; e.g. created in March 2023 gives 2023*12+2=24278 and
        // January 2024 gives 24288, so going back is allowed until the ranks are equal.
        switch(item.getItemId()) {
            case R.id.action_previous:
                // 年月一起比较，跨年时也能切换
                if (currentMonth.get(Calendar.YEAR) * 12 + currentMonth.get(Calendar.MONTH)
                        > createCalendar.get(Calendar.YEAR) * 12 + createCalendar.get(Calendar.MONTH)) {
                    currentMonth.add(Calendar.MONTH, -1);
                    showToast("上一个月");
                    loadMonthData();
                } else {
                    showToast("上个月没有打卡记录");
                }
                break;
            case R.id.action_next:
                // Moving forward stops at the present month, taken from a fresh Calendar on each
                // click.
                if (currentMonth.get(Calendar.YEAR) * 12 + currentMonth.get(Calendar.MONTH)
                        < Calendar.getInstance().get(Calendar.YEAR) * 12 + Calendar.getInstance().get(Calendar.MONTH)) {
                    currentMonth.add(Calendar.MONTH, 1);
                    showToast("下一个月");
                    loadMonthData();
                } else {
                    showToast("下一月没有打卡记录");
                }
                break;
            case R.id.action_current:
                // Replaces the field with a new Calendar for now, which also resets day and time
                // fields.
                currentMonth = Calendar.getInstance();
                showToast("定位到当前月");
                loadMonthData();
                break;
            default:

        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so both records and the grid are reloaded whenever the activity
        // returns to the foreground.
        DialogHolder<Void, Void> dialogHolder = CommonUtils.createProgressDialog(this);
        TaskCallback<Void, Void> taskCallback = new TaskCallback<Void, Void>() {

            @Override
            public void onPreExecute(LoadingDialog dialog) {
                dialog.messageView.setText("加载数据中");
                dialog.show();
            }

            @Override
            public Void doInBackground(DialogHolder<Void, Void> dialogHolder,
                                          Void[] params) {
                // Missing extras fall back to id 0 and a null uid; a missing widget row or an
                // empty uid ends the task through onError.
                long widgetId = getIntent().getLongExtra("AW_PROVIDER_WIDGET_DB_ID", 0);
                appWidget = LitePal.find(AppWidget.class, widgetId, true);
                String checkInId = getIntent().getStringExtra("APPWIDGET_CHECK_IN_ITEM_ID");
                if (appWidget == null || TextUtils.isEmpty(checkInId)) {
                    throw new TaskException(1, "");
                }

                checkInItem = LitePal.where("uid = ?", checkInId)
                        .findFirst(CheckInItem.class);

                if (checkInItem == null) {
                    throw new TaskException(1, "");
                }
                // Set only after both records are found, so loadMonthData and the month navigation
                // checks can rely on it.
                createCalendar = Calendar.getInstance();
                createCalendar.setTimeInMillis(checkInItem.getCreateTime());
                return null;
            }

            @Override
            public void onError(int taskId, String title, String message) {
                // A failure leaves nothing to show, so the only button finishes the activity.
                ActivityDialog dialog = new ActivityDialog(CheckInDetailActivity.this);
                dialog.setTitle("提示")
                        .setMessage("数据传递过程异常，可尝试重新操作！")
                        .setPositiveButton("退出", new FinishActivityClickListener(dialog))
                        .show();
            }

            @Override
            public void onFinish(Void result) {
                loadMonthData();
            }

            @Override
            public void onProgressUpdate(LoadingDialog dialog, String... progress) {

            }
        };
        dialogHolder.callback = taskCallback;
        dialogHolder.execute();
    }

    /**
     * Starts a new progress task on each call; the toolbar title and the menu listener are set
     * synchronously, before the background work begins.
     */
    public final void loadMonthData() {
        DialogHolder<Integer, Object> dialogHolder = CommonUtils.createProgressDialog(this);
        TaskCallback<Integer, Object> taskCallback = new TaskCallback<Integer, Object>() {

            @Override
            public void onPreExecute(LoadingDialog dialog) {
                dialog.messageView.setText("加载打卡数据");
                dialog.show();
            }

            @Override
            public Object doInBackground(DialogHolder<Integer, Object> dialogHolder, Integer[] params) {

                // Params arrive as year and 0-based month from the execute call at the end of this
                // method; the local currentMonth shadows the field.
                int currentYear = params[0];
                int currentMonth = params[1];;

                Calendar calendar = Calendar.getInstance();
                calendar.set(currentYear, currentMonth, 1, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // 周一为 1，周日为 7
                int startDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting one gives Sunday=0,
                // which is remapped to 7; e.g. a month starting on Wednesday gives 4-1=3.
                if (startDayOfWeek == DEFAULT_INDEX) {
                    startDayOfWeek = 7;
                }

                // Rolling day 1 back by one wraps to the last day without changing the month; e.g.
                // February 2024 yields 29.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.roll(Calendar.DAY_OF_MONTH, -1);
                int daysInMonth = calendar.get(Calendar.DAY_OF_MONTH);

                // Fetches this item's logs for every year; the shown year is picked in the loop
                // below.
                List<CheckInLog> checkInLogs = LitePal.where("guid = ?", checkInItem.getUid())
                        .find(CheckInLog.class);

                long checkInCount = 0;

                // 没有当年记录时使用初始日志
                String checkInLog = CheckInLog.initLog;

                // checkInCount sums every fetched log, not only the shown year, while checkInLog
                // keeps the last log whose year matches.
                for (CheckInLog log : checkInLogs) {
                    if (log.getYear() == currentYear) {
                        checkInLog = log.getLog();

                    }
                    checkInCount += PayResultActivity.Helpers.countOnes(log.getLog());
                }

                // A finished item counts days up to its finish time, and an open one up to now.
                long endTime = (checkInItem.getFinishTime() != 0)?
                        checkInItem.getFinishTime(): StringHelper.currentTime();
                long startTime = checkInItem.getCreateTime();

                // Missed count is the whole days between the two start-of-day values, plus one to
                // include both ends, minus check-ins; e.g. created on the 1st and ended on the
                // 10th gives 9+1=10 days, so 7 check-ins leave 3 missed.
                summaryText = String.format("打卡：%d次 ｜ 缺卡：%d次" ,
                        checkInCount,
                        Math.abs((PayResultActivity.Helpers.startOfDay(endTime) -
                                PayResultActivity.Helpers.startOfDay(startTime)) / (24 * 3600 * 1000L))
                                + 1 - checkInCount);

                // The yearly log is split on commas, and the segment at the 0-based month index is
                // used.
                String monthCheckIn = checkInLog.split(",")[currentMonth];
                // Counts the '1' characters in this month's segment for the month text.
                Pattern p = Pattern.compile("1", Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(monthCheckIn);
                long count = 0;
                while (m.find()) {
                    count += 1;
                }
                checkInCountText = String.format("打卡：%d次 ", count);

                // Characters are read by day number below, so position 0 is never read, and a
                // segment shorter than daysInMonth+1 throws.
                char[] logCharArr = checkInLog.split(",")[currentMonth].toCharArray();

                List<CheckInCalendarItem> items = new ArrayList<>();
                items.clear();

                // 月初之前的空白格
                for (int i = 1; i < startDayOfWeek; i++) {
                    // Adds startDayOfWeek-1 cells so day 1 lands in its weekday column with Monday
                    // first; a month starting on Sunday gets 6 blanks.
                    items.add(new CheckInCalendarItem("", "", 0L,
                            false, false, false));
                }

                for (int d = 1; d <= daysInMonth; d++) {
                    // The calendar was set to midnight above, so each cell's time is the start of
                    // day d.
                    calendar.set(Calendar.DAY_OF_MONTH, d);

                    // LunarDate takes a 1-based month, hence the +1.
                    LunarDate dayInfo = LunarDate.of(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1, d);

                    char isCheckIn = logCharArr[d];
                    String label = dayInfo.getShortText();

                    // The short text stays as the label when getting the long text throws.
                    try {
                        label = dayInfo.getLongText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The flags mark a check-in, the item's creation day and today, with both day
                    // checks made by isSameDay in the default time zone.
                    CheckInCalendarItem item = new CheckInCalendarItem(d + "",
                            label,
                            calendar.getTime().getTime(),
                            (isCheckIn == CheckInLog.CHECK_IN),
                            isSameDay(calendar.getTimeInMillis(), checkInItem.getCreateTime()),
                            isSameDay(calendar.getTimeInMillis(), new Date().getTime()));
                    items.add(item);

                }
                return items;
            }

            @Override
            public void onError(int taskId, String title, String message) {
                // Load errors only show a toast, and the previously shown grid stays.
                Toast.makeText(CheckInDetailActivity.this, title + "\n" + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(Object result) {
                // Result is the list built in doInBackground.
                calendarGrid.setAdapter(new CheckInAdapter((List<CheckInCalendarItem>)result));
                FragmentTransaction fragmentReplacer = getSupportFragmentManager().beginTransaction();
                // A new fragment replaces the old one on each load; summaryText becomes its
                // detailText and checkInCountText its monthDetailText, in the constructor's order.
                fragmentReplacer.replace(R.id.container_fl, new CheckInPreferenceFragment(
                        appWidget, checkInItem, summaryText, checkInCountText
                ));
                fragmentReplacer.commit();
            }

            @Override
            public void onProgressUpdate(LoadingDialog dialog, String... progress) {

            }
        };
        dialogHolder.callback = taskCallback;
        // Read on the UI thread before execute, so the task works on this month even if the field
        // changes later.
        int year = currentMonth.get(Calendar.YEAR);
        int month = currentMonth.get(Calendar.MONTH);

        setToolbarTitle(year + "年" + (month + 1) + "月");
        // Registering here means month navigation works only after a load has started, by which
        // time createCalendar is set.
        toolbar.setOnMenuItemClickListener(CheckInDetailActivity.this);

        dialogHolder.execute(year, month);
    }

    /**
     * Compares year, month and day in the default time zone and ignores the time of day; swapping
     * the arguments gives the same result.
     */
    public static boolean isSameDay(long date1, long date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(date2);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(date1);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the item's title, finish and creation times and the two count texts, and opens dialogs
     * to rename, finish or delete the item.
     */
    public static class CheckInPreferenceFragment extends BasePreferenceFragment
            implements Preference.OnPreferenceClickListener {

        public AppWidget appWidget;
        public CheckInItem checkInItem;
        public String monthDetailText, detailText;
        public Preference checkInNamePref, finishTimePref;

        /**
         * Used when the system recreates the fragment; its fields then stay null.
         */
        public CheckInPreferenceFragment() {
        }

        /**
         * detailText comes before monthDetailText in the parameter order.
         */
        public CheckInPreferenceFragment(AppWidget appWidget, CheckInItem checkInItem,
                                         String detailText, String monthDetailText) {
            this.appWidget = appWidget;
            this.checkInItem = checkInItem;
            this.detailText = detailText;
            this.monthDetailText = monthDetailText;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_checkin_detail, rootKey);
            // 系统重建时数据为空，等待界面重新加载后替换
            if (checkInItem == null) {
                return;
            }

            // Each tappable row uses this fragment as its click listener, and onPreferenceClick
            // dispatches on the row's key.
            checkInNamePref = findPreference("check_in_name");
            checkInNamePref.setSummary(checkInItem.getTitle());
            checkInNamePref.setOnPreferenceClickListener(this);
            finishTimePref = findPreference("finish_time");
            // A finish time of zero means the item is not finished, and the row shows placeholder
            // text instead of a date.
            finishTimePref.setSummary(checkInItem.getFinishTime() != 0
                    ? DateUtils.formatDateTime(getContext(), checkInItem.getFinishTime(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_SHOW_TIME)
                    : "（未结束）");
            finishTimePref.setOnPreferenceClickListener(this);

            findPreference("del_check_in")
                    .setOnPreferenceClickListener(this);
            findPreference("create_time")
                    .setSummary(DateUtils.formatDateTime(getContext(), checkInItem.getCreateTime(),
                        DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE |
                                DateUtils.FORMAT_SHOW_TIME));
            findPreference("check_in_detail").setSummary(detailText);
            findPreference("check_month_in_detail").setSummary(monthDetailText);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // The keys match those wired in onCreatePreferences.
            switch (preference.getKey()) {
                case "check_in_name":
                    SingleInputDialog inputDialog = new SingleInputDialog(getContext());
                    inputDialog.setTitle("修改打卡标题")
                            .setPositiveButton("修改", null)
                            .setNegativeButton("取消", null);
                    // The positive button gets no listener of its own; TitleEditListener is stored
                    // as the dialog's listener and also sets up its input field.
                    TitleEditListener titleEditListener = new TitleEditListener(this);
                    inputDialog.listener = titleEditListener;
                    titleEditListener.setupTitleInput(inputDialog.input);
                    inputDialog.show();
                    break;
                case "finish_time":
                    AlertDialogBuilderHolder.BaseDialog dialog
                            = new AlertDialogBuilderHolder.BaseDialog(getContext());
                    // Asks for confirmation: CheckInClickListener runs on confirm and
                    // DismissClickListener on cancel.
                    dialog.setTitle("结束打卡")
                            .setMessage("确定结束打卡后，将不再统计打卡情况，并不在小部件中显示")
                            .setNegativeButton("取消", new DismissClickListener(this))
                            .setPositiveButton("结束打卡", new CheckInClickListener(this))
                            .show();
                    break;
                case "del_check_in":
                    // Reuses the dialog variable declared in the finish_time case, which compiles
                    // because all case bodies share one scope.
                    dialog = new AlertDialogBuilderHolder.BaseDialog(getContext());
                    dialog.setTitle("删除打卡")
                            .setMessage("数据不可恢复，确定删除打卡？")
                            .setNegativeButton("取消", new DismissClickListener(this))
                            .setPositiveButton("删除打卡", new DeleteClickListener(this)).show();
                    break;
                default:
            }
            // Returning false lets the preference's default click handling go on.
            return false;
        }
    }
}
