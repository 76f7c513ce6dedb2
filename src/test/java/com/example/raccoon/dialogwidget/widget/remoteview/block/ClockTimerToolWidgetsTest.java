package com.example.raccoon.dialogwidget.widget.remoteview.block;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.Launcher.designItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RemoteViewsService;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.TimeListAddActivity;
import com.example.raccoon.dialogwidget.app.activity.TimeListEditActivity;
import com.example.raccoon.dialogwidget.app.activity.WeatherCityActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TimeListItem;
import com.example.raccoon.dialogwidget.widget.db.Weather;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.remoteview.list.TimeListService;
import com.example.raccoon.dialogwidget.widget.service.update.WeatherDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.ApiServer;
import unnamed.LocalBroadcaster;
import unnamed.WidgetType;

import start.StartedServices;

import start.HomeScreen;

/**
 * B7, B8, B16: clocks show the time now, timers the days to or since the date entered, the
 * weather kinds the city searched and its stored weather, the battery block the system's level,
 * counters what taps made of them and the random block a number of the range set.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockTimerToolWidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final StartedServices services = new StartedServices().leaving(WeatherDataService.class);
    private final List<ActivityController<WidgetDesignActivity>> designers = new ArrayList<>();
    private int lastId = 100;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ApiServer.start(0);
        dropDesignerLinks();
    }

    /**
     * Ends the services and designers this test started. An open designer stays registered with the
     * app's static LocalBroadcaster and would take a later test's widget of the same database id for
     * its own, so each is destroyed and the static links are dropped (before each test too, for
     * designers that other test classes left open).
     */
    @After
    public void stopServices() {
        services.destroyAll();
        for (ActivityController<WidgetDesignActivity> designer : designers) {
            designer.pause().stop().destroy();
        }
        dropDesignerLinks();
    }

    private static void dropDesignerLinks() {
        WidgetDesignActivity.appWidget = null;
        LocalBroadcaster.instance = null;
    }

    /** Places a widget of this kind as a launcher would, stores its row and draws it. */
    private AppWidget place(WidgetType type) {
        AppWidget widget = HomeScreen.place(++lastId, type);
        redraw(widget);
        return widget;
    }

    private void redraw(AppWidget widget) {
        FrameWorkWidget.sendRemoteViewUpdate(widget);
        settle();
    }

    private View shown(AppWidget widget) {
        return shadowOf(manager).getViewFor(widget.getAppWidgetId());
    }

    private String text(View root, int viewId) {
        View view = root.findViewById(viewId);
        assertNotNull("no view " + viewId, view);
        return ((TextView) view).getText().toString();
    }

    private void tap(AppWidget widget, int viewId) {
        shown(widget).findViewById(viewId).performClick();
        settle();
    }

    /**
     * Delivers what is queued and runs the services the app started, as the system does, except
     * WeatherDataService: its weather server's address is one of the app's hidden strings.
     */
    private void settle() {
        services.settle(Duration.ofMillis(300)); // past the click service's wait for a second tap
    }

    /** The widget's designer, on the tab that holds the item, which is returned. */
    private WidgetDesignActivity designer(AppWidget widget) {
        ActivityController<WidgetDesignActivity> designer = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app, WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup();
        designers.add(designer);
        return designer.get();
    }

    /** Picks a date in the open date picker, as the user does. */
    private void pickDate(Calendar date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static Calendar daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    @Test
    public void clocksShowTheTimeNow() {
        Object[][] kinds = {
                {WidgetType.CLOCK, R.id.clock_text}, {WidgetType.TIME_CLOCK, R.id.tim_txet},
                {WidgetType.BLOCK_CLOCK, R.id.block_clock_time}, {WidgetType.BUBBLE_CLOCK, R.id.widget_chat_tv},
                {WidgetType.CLIP_CLOCK, R.id.tv1}};
        for (Object[] kind : kinds) {
            TextClock clock = shown(place((WidgetType) kind[0])).findViewById((int) kind[1]);
            // As the launcher's window shows it, the clock starts ticking (on Robolectric's clock).
            clock.onVisibilityAggregated(true);
            CharSequence pattern = clock.is24HourModeEnabled() ? clock.getFormat24Hour() : clock.getFormat12Hour();
            assertTrue(pattern.toString().contains("mm"));
            assertEquals(kind[0].toString(), DateFormat.format(pattern, ShadowSystem.currentTimeMillis()).toString(),
                    clock.getText().toString());
        }
    }

    @Test
    public void timersCountTheDaysToOrSinceTheDatePickedInTheDesigner() {
        Object[][] kinds = {{WidgetType.TIME, 10, R.id.widget_chat_tv}, {WidgetType.BLOCK_TIME, 10, R.id.time_days},
                {WidgetType.CHIP_TIME, -3, R.id.tv_chip_text_text}};
        for (Object[] kind : kinds) {
            AppWidget widget = place((WidgetType) kind[0]);
            designItem(designer(widget), R.id.btn_datepicker).performClick();
            pickDate(daysFromToday((int) kind[1]));
            assertEquals(kind[0].toString(), "" + Math.abs((int) kind[1]), text(shown(widget), (int) kind[2]));
        }
    }

    @Test
    public void timeListShowsTheEntriesAddedAndEdited() {
        AppWidget widget = place(WidgetType.TIME_LIST);
        tap(widget, R.id.wm_btnNew);
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(TimeListAddActivity.class.getName(), add.getComponent().getClassName());
        Robolectric.buildActivity(TimeListAddActivity.class, add).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_edit)).setText("考试");
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        pickDate(daysFromToday(30));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The rows as the launcher gets them from the widget's list service (the factory reads the
        // widget's row id under this key).
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(TimeListService.class).create().get()
                .onGetViewFactory(new Intent(app, TimeListService.class).putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
        rows.onCreate();
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        View row = rows.getViewAt(0).apply(app, null);
        assertEquals("考试", text(row, R.id.title));
        assertEquals("30", text(row, R.id.day_num));

        TimeListItem item = LitePal.findFirst(TimeListItem.class);
        Robolectric.buildActivity(TimeListEditActivity.class, new Intent(app, TimeListEditActivity.class)
                .putExtra(TimeListEditActivity.extraKey, item)).setup();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_edit)).setText("期末考试");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows.onDataSetChanged();
        assertEquals("期末考试", text(rows.getViewAt(0).apply(app, null), R.id.title));
    }

    @Test
    public void cityFoundByTheSearchIsStoredAndItsWeatherShown() throws InterruptedException {
        AppWidget widget = place(WidgetType.WEATHER);
        WidgetDesignActivity designer = designer(widget);
        designItem(designer, R.id.edit_weather_city_text).performClick();
        Intent search = shadowOf(designer).getNextStartedActivityForResult().intent;
        WeatherCityActivity cities = Robolectric.buildActivity(WeatherCityActivity.class, search).setup().get();
        // The search's white text stands on the app's coloured bar.
        assertEquals(app.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) cities.findViewById(R.id.toolbar).getBackground()).getColor());
        cities.searchCity("杭");
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        Button pick = null;
        // The list loads its rows on a background thread.
        for (int i = 0; i < 200 && pick == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            if (list.getChildCount() > 0 && "杭州".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.city_name)).getText())) {
                pick = list.getChildAt(0).findViewById(R.id.city_pick);
            }
        }
        assertNotNull(pick);
        pick.performClick();
        assertTrue(cities.isFinishing());
        shadowOf(designer).receiveResult(search, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        settle();

        WidgetFeature feature = AppWidget.findByAppWidgetId(widget.getAppWidgetId(), true).getWidgetFeature();
        assertEquals("杭州", feature.getCity());
        assertEquals("101210101", feature.getCityId());

        // The weather of that city, as the weather service stores it.
        new Gson().fromJson("{cityid:'101210101',city:'杭州',wea:'晴',wea_img:'qing',tem:'21',win:'东风',air_level:'优'}",
                Weather.class).save();
        AppWidget block = place(WidgetType.BLOCK_WEATHER), chip = place(WidgetType.CHIP_WEATHER);
        for (AppWidget each : new AppWidget[]{widget, block, chip}) {
            each.getWidgetFeature().setCityId("101210101");
            each.getWidgetFeature().update(each.getWidgetFeature().getId());
            redraw(each);
        }
        assertEquals("杭州 21ºC 晴", text(shown(widget), R.id.widget_chat_tv));
        assertEquals("杭州 21ºC 晴", text(shown(chip), R.id.tv_chip_text_text));
        assertEquals("杭州", text(shown(block), R.id.widget_city));
        assertEquals("21ºC/东风/优", text(shown(block), R.id.widget_weather));
    }

    @Test
    public void batteryBlockShowsWhatTheSystemReports() {
        AppWidget widget = place(WidgetType.BLOCK_BATTERY);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 73)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        settle();
        assertEquals("73", text(shown(widget), R.id.battery_capacity));
        assertEquals("31.2℃/4.2V/Li-ion", text(shown(widget), R.id.battery_detail));
    }

    @Test
    public void countersFollowTheTapsAndRandomNumbersStayInTheRangeSet() {
        AppWidget chip = place(WidgetType.CHIP_COUNT_TOOL);
        tap(chip, R.id.btn_right);
        tap(chip, R.id.btn_right);
        tap(chip, R.id.btn_left);
        assertEquals("1", text(shown(chip), R.id.tv1));
        AppWidget block = place(WidgetType.BLOCK_COUNT_TOOL);
        tap(block, R.id.tv_content);
        tap(block, R.id.tv_content);
        assertEquals("2", text(shown(block), R.id.count_number));

        AppWidget random = place(WidgetType.BLOCK_RANDOM);
        View rangeItem = designItem(designer(random), R.id.window_wallpaper_set);
        enterRange(rangeItem, "3", "7");
        for (int i = 0; i < 20; i++) {
            int number = Integer.parseInt(text(shown(random), R.id.random_number));
            assertTrue("" + number, number >= 3 && number <= 7);
            tap(random, R.id.random_refresh);
        }

        // A range of one negative number gives that number; a lone "-" is no number and keeps it.
        enterRange(rangeItem, "-1", "-1");
        assertEquals("-1", text(shown(random), R.id.random_number));
        enterRange(rangeItem, "-", "-1");
        tap(random, R.id.random_refresh);
        assertEquals("-1", text(shown(random), R.id.random_number));
    }

    /** Opens the random block's range dialog from its designer item, types both fields and confirms. */
    private void enterRange(View rangeItem, String start, String end) {
        rangeItem.performClick();
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.random_start_edit_dialog)).setText(start);
        ((EditText) range.findViewById(R.id.random_end_edit_dialog)).setText(end);
        range.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
