package com.example.raccoon.dialogwidget.widget.remoteview.list;

import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.answer;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.app;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.dragFirstDownAndSave;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.factory;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.open;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.place;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.row;
import static com.example.raccoon.dialogwidget.widget.remoteview.list.KindWidgets.texts;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;


import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.CalendarAllTodoActivity;
import com.example.raccoon.dialogwidget.app.activity.CalendarTodoActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoAddActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoEditActivity;
import com.example.raccoon.dialogwidget.app.activity.ToDoSortActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.remoteview.card.CalendarCardService;
import com.example.raccoon.dialogwidget.widget.remoteview.card.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

import unnamed.CalendarCell;
import unnamed.ToDoItemWidget;
import unnamed.WidgetType;

/** B18: the TODO widget's to-dos through its add, edit and sort screens; the CALENDAR widget's month. */
@RunWith(RobolectricTestRunner.class)
public class TodoCalendarWidgetsTest {

    @Test
    public void todosAreAddedListedEditedResortedAndDeleted() {
        AppWidget widget = place(WidgetType.TODO);
        for (String title : new String[]{"牛奶", "面包"}) {
            new ToDoView(app(), widget).bindViewClick(R.id.wm_todo_btnNew, new Intent());
            open(ToDoAddActivity.class);
            answer(DialogInterface.BUTTON_POSITIVE, title);
        }
        List<String> listed = texts(ToDoService.class, widget, R.id.widget_title);
        assertEquals(2, listed.size());

        // The sort screen shows the widget's order; dragging the first row down and saving swaps them.
        dragFirstDownAndSave(ToDoSortActivity.class, widget);
        assertEquals(Arrays.asList(listed.get(1), listed.get(0)), texts(ToDoService.class, widget, R.id.widget_title));

        // A tap on the icon marks the first to-do done; a tap on its title opens the editor.
        ToDoItem first = ToDoItem.getList(widget.getWidgetFeature().getTodoId()).get(0);
        Intent click = new Intent().putExtra("APPWIDGET_TODO_ITEM_ID", first.getId()).putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        new ToDoItemWidget(app(), widget).onIconClick(R.id.widget_icon, new Intent(click).setAction("CLICK_ICON"));
        assertEquals(View.VISIBLE, row(factory(ToDoService.class, widget), 0).findViewById(R.id.widget_detail).getVisibility());
        new ToDoItemWidget(app(), widget).onIconClick(R.id.widget_content, new Intent(click).setAction("CLICK_TITLE"));
        open(ToDoEditActivity.class);
        answer(DialogInterface.BUTTON_POSITIVE, "燕麦奶");
        assertEquals(Arrays.asList("燕麦奶", listed.get(0)), texts(ToDoService.class, widget, R.id.widget_title));

        new ToDoItemWidget(app(), widget).onIconClick(R.id.widget_content, new Intent(click).setAction("CLICK_TITLE"));
        open(ToDoEditActivity.class);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(listed.get(0)), texts(ToDoService.class, widget, R.id.widget_title));
    }

    @Test
    public void calendarShowsTheMonthWithItsLunarDaysAndTodos() {
        AppWidget widget = place(WidgetType.CALENDAR);
        widget.getWidgetStyle().setShowLunar(1);
        widget.getWidgetStyle().update(widget.getWidgetStyle().getId());
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setCalendarYear(2024);
        feature.setCalendarMonth(1);
        feature.update(feature.getId());

        // February 2024 starts on a Thursday: three blank cells, then 29 days; the 10th is New Year.
        RemoteViewsService.RemoteViewsFactory month = factory(CalendarCardService.class, widget);
        assertEquals(32, month.getCount());
        View newYear = row(month, 12);
        assertEquals("10", ((TextView) newYear.findViewById(R.id.day)).getText().toString());
        assertEquals("春节", ((TextView) newYear.findViewById(R.id.lunar_day)).getText().toString());
        assertEquals("除夕", ((TextView) row(month, 11).findViewById(R.id.lunar_day)).getText().toString());
        assertEquals("初二", ((TextView) row(month, 13).findViewById(R.id.lunar_day)).getText().toString());
        assertEquals("廿二", ((TextView) row(month, 3).findViewById(R.id.lunar_day)).getText().toString());
        assertEquals(View.GONE, newYear.findViewById(R.id.todo_point).getVisibility());

        // A tap on the day opens its to-do list, where a to-do is added for that day.
        CalendarCell cell = (CalendarCell) month.getViewAt(12);
        cell.onIconClick(R.id.cell_content, new Intent("ENTRY_TODO_LIST")
                .putExtra("CALENDAR_DAY_INTENT", cell.data.getTime()).putExtra("AW_PROVIDER_WIDGET_DATA", widget));
        CalendarTodoActivity day = open(CalendarTodoActivity.class);
        day.onMenuItemClick(new RoboMenuItem(R.id.add_todo_item_btn));
        answer(DialogInterface.BUTTON_POSITIVE, "拜年");
        assertEquals(1, day.adapter.getCount());

        month.onDataSetChanged();
        assertEquals(View.VISIBLE, row(month, 12).findViewById(R.id.todo_point).getVisibility());
        assertEquals(View.GONE, row(month, 13).findViewById(R.id.todo_point).getVisibility());

        // The title opens every to-do of the widget; the arrow moves to March.
        CalendarView view = new CalendarView(app(), widget);
        view.bindViewClick(R.id.widget_calendar_clender_title, new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget));
        assertEquals(1, open(CalendarAllTodoActivity.class).todoAdapter.getCount());
        view.bindViewClick(R.id.calendar_forward, new Intent());
        assertEquals(2, LitePal.find(WidgetFeature.class, feature.getId()).getCalendarMonth());
    }
}
