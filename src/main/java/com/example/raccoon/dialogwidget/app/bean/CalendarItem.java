package com.example.raccoon.dialogwidget.app.bean;

/**
 * One cell of the calendar widget: day number, lunar label, the day's time, its to-do count, and
 * whether it belongs to the shown month (blank leading cells do not).
 */
public class CalendarItem {
    private final String day;
    private final String lunarDay;
    private final long time;
    private final int todoCount;
    private final boolean currentMonth;

    public CalendarItem(String day, String lunarDay, long time, int todoCount, boolean currentMonth) {
        this.day = day;
        this.lunarDay = lunarDay;
        this.time = time;
        this.todoCount = todoCount;
        this.currentMonth = currentMonth;
    }

    public String getDay() { return day; }

    public String getLunarDay() { return lunarDay; }

    public long getTime() { return time; }

    public int getTodoCount() { return todoCount; }

    public boolean isCurrentMonth() { return currentMonth; }
}
