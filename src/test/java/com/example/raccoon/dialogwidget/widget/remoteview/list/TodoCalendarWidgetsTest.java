package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.answer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.dragFirstDownAndSave;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.open;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.rowData;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.CalendarAllTodoActivity;
import com.example.raccoon.dialogwidget.app.activity.CalendarTodoActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoAddActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoEditActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoSortActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.remoteview.card.CalendarCardService;
import com.example.raccoon.dialogwidget.widget.remoteview.card.CalendarView;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CalendarCell;
import unnamed.LunarDate;
import unnamed.ToDoItemWidget;
import unnamed.WidgetType;

import start.HomeScreen;

/** B18: the TODO widget's to-dos through its add, edit and sort screens; the CALENDAR widget's month. */
@RunWith(RobolectricTestRunner.class)
public class TodoCalendarWidgetsTest {

    private static List<String> titles(AppWidget widget) {
        List<String> titles = new ArrayList<>();
        for (ToDoItem item : KindWidgets.<ToDoItem>rowData(ToDoService.class, widget)) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void todosAreAddedListedEditedResortedAndDeleted() {
        AppWidget widget = place(WidgetType.TODO);
        for (String title : new String[]{"牛奶", "面包"}) {
            // Each title takes the same path: the widget's new button, the add screen it opens,
            // then the positive answer with that title.
            new ToDoView(app(), widget).bindViewClick(R.id.wm_todo_btnNew, new Intent());
            open(ToDoAddActivity.class);
            answer(DialogInterface.BUTTON_POSITIVE, title);
        }
        List<String> listed = titles(widget);
        assertEquals(2, listed.size());

        // The sort screen shows the widget's order; dragging the first row down and saving swaps them.
        dragFirstDownAndSave(ToDoSortActivity.class, widget);
        assertEquals(Arrays.asList(listed.get(1), listed.get(0)), titles(widget));

        // A tap on the icon marks the first to-do done; a tap on its title opens the editor.
        ToDoItem first = KindWidgets.<ToDoItem>rowData(ToDoService.class, widget).get(0);
        // Each action below copies this intent with new Intent(click) and sets its own action, so
        // the item id and widget are shared.
        Intent click = new Intent().putExtra("APPWIDGET_TODO_ITEM_ID", first.getId()).putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        new ToDoItemWidget(app(), widget).onIconClick(R.id.widget_icon, new Intent(click).setAction("CLICK_ICON"));
        // The first row's status changes to 2 after the icon tap, and it stays first.
        assertEquals(2, KindWidgets.<ToDoItem>rowData(ToDoService.class, widget).get(0).getStatus());
        new ToDoItemWidget(app(), widget).onIconClick(R.id.widget_content, new Intent(click).setAction("CLICK_TITLE"));
        open(ToDoEditActivity.class);
        answer(DialogInterface.BUTTON_POSITIVE, "燕麦奶");
        // The editor renames the first to-do and the order is kept, so the other one stays second.
        assertEquals(Arrays.asList("燕麦奶", listed.get(0)), titles(widget));

        new ToDoItemWidget(app(), widget).onIconClick(R.id.widget_content, new Intent(click).setAction("CLICK_TITLE"));
        open(ToDoEditActivity.class);
        // The negative answer in the editor removes the to-do, so only the other title is left.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList(listed.get(0)), titles(widget));
    }

    @Test
    public void calendarShowsTheMonthWithItsLunarDaysAndTodos() {
        AppWidget widget = place(WidgetType.CALENDAR);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCalendarYear(2024);
        feature.setCalendarMonth(1);
        // Writes the changed year and month to the feature's row so the list service reads them.
        feature.update(feature.getId());

        // February 2024 starts on a Thursday: three blank cells, then 29 days; the 10th is New Year.
        List<CalendarItem> month = rowData(CalendarCardService.class, widget);
        // Day d sits at index 2 + d, so day 1 is at 3, day 9 at 11 and day 10 at 12.
        assertEquals(32, month.size());
        assertEquals("", month.get(2).getDay());
        assertEquals("1", month.get(3).getDay());
        assertEquals("廿二", month.get(3).getLunarDay());
        assertEquals("除夕", month.get(11).getLunarDay());
        assertEquals("10", month.get(12).getDay());
        assertEquals("春节", month.get(12).getLunarDay());
        assertEquals("初二", month.get(13).getLunarDay());
        assertEquals(0, month.get(12).getTodoCount());

        // A tap on the day opens its to-do list, where a to-do is added for that day.
        CalendarItem newYear = month.get(12);
        // The click carries the day's time, so the opened list and the to-do added there belong to
        // that day.
        new CalendarCell(app(), widget).onIconClick(R.id.cell_content, new Intent("ENTRY_TODO_LIST")
                .putExtra("CALENDAR_DAY_INTENT", newYear.getTime()).putExtra("AW_PROVIDER_WIDGET_DATA", widget));
        CalendarTodoActivity day = open(CalendarTodoActivity.class);
        day.onMenuItemClick(new RoboMenuItem(R.id.add_todo_item_btn));
        answer(DialogInterface.BUTTON_POSITIVE, "拜年");
        assertEquals(1, day.adapter.getCount());
        month = rowData(CalendarCardService.class, widget);
        // Only that day's cell counts the new to-do; the next day's stays at 0.
        assertEquals(1, month.get(12).getTodoCount());
        assertEquals(0, month.get(13).getTodoCount());

        // The title opens every to-do of the widget; the arrow moves to March, whose 10th is 二月初一.
        CalendarView view = new CalendarView(app(), widget);
        view.bindViewClick(R.id.widget_calendar_clender_title, new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget));
        assertEquals(1, open(CalendarAllTodoActivity.class).todoAdapter.getCount());
        view.bindViewClick(R.id.calendar_forward, new Intent());
        // The forward arrow stores month 2 in place of 1.
        assertEquals(2, LitePal.find(WidgetFeature.class, feature.getId()).getCalendarMonth());
        month = rowData(CalendarCardService.class, widget);
        // That month has four blank cells before day 1, so day 10 is at index 4 + 9.
        assertEquals("二月", month.get(4 + 9).getLunarDay());
    }

    @Test
    public void calendarWeekStartsOnMondayAndTheDesignerShowsOrHidesItsLunarDays() {
        // The id is chosen here rather than taken from Launcher's counter, which places widgets
        // from 101 on.
        AppWidget widget = HomeScreen.place(2027, WidgetType.CALENDAR);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCalendarYear(2027);
        feature.setCalendarMonth(1);
        feature.update(feature.getId());

        // February 2027 starts on a Monday: no blank cell, and the header starts with 一. New Year is the 6th.
        List<CalendarItem> month = rowData(CalendarCardService.class, widget);
        assertEquals("1", month.get(0).getDay());
        // Applying the widget's view gives a real view tree; tvMon's parent is the weekday header,
        // read at its first and seventh child.
        ViewGroup week = (ViewGroup) new CalendarView(app(), widget).apply(app(), null).findViewById(R.id.tvMon).getParent();
        assertEquals("一", ((TextView) week.getChildAt(0)).getText().toString());
        assertEquals("日", ((TextView) week.getChildAt(6)).getText().toString());
        assertEquals("除夕", month.get(4).getLunarDay());
        assertEquals("春节", month.get(5).getLunarDay());
        // The lunar date helper is also checked directly for one date.
        assertEquals("十五", LunarDate.of(2027, 2, 20).getShortText());

        // The designer's 农历 switch: 显示 shows the lunar days on the widget, 隐藏 hides them.
        ActivityController<WidgetDesignActivity> designer = Robolectric.buildActivity(WidgetDesignActivity.class,
                new Intent(app(), WidgetDesignActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup();
        MaterialButtonToggleGroup lunar = (MaterialButtonToggleGroup) Launcher.designItem(designer.get(), R.id.showLunarGroup);
        // Show, hide, then show again checks the change in both directions.
        for (int button : new int[]{R.id.btn_show, R.id.btn_hide, R.id.btn_show}) {
            lunar.check(button);
            // Idling the main looper lets the designer apply the switch before the cell is built.
            shadowOf(Looper.getMainLooper()).idle();
            // Cell 5 is a day cell, which has a lunar day to show or hide.
            View cell = KindWidgets.row(KindWidgets.factory(CalendarCardService.class, widget), 5);
            assertEquals(button == R.id.btn_show ? View.VISIBLE : View.GONE, cell.findViewById(R.id.lunar_day).getVisibility());
        }
        // The designer is torn down here so it does not stay registered for later tests.
        designer.pause().stop().destroy();
    }
}
