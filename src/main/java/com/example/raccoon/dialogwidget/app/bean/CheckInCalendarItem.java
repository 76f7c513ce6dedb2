package com.example.raccoon.dialogwidget.app.bean;

/**
 * One cell of a check-in item's month grid: day number, lunar label, the day's time, and whether
 * it was checked in, is the item's start day, or is today.
 */
public class CheckInCalendarItem {
    private final String day;
    private final String lunarDay;
    private final long time;
    private final boolean checkIn;
    private final boolean start;
    private final boolean today;

    public CheckInCalendarItem(String day, String lunarDay, long time, boolean checkIn, boolean start, boolean today) {
        this.day = day;
        this.lunarDay = lunarDay;
        this.time = time;
        this.checkIn = checkIn;
        this.start = start;
        this.today = today;
    }

    public String getDay() { return day; }

    public String getLunarDay() { return lunarDay; }

    public boolean isCheckIn() { return checkIn; }

    public boolean isStart() { return start; }
}
