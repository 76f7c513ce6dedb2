/*
 * Mutable holder filled field by field through setters; a fresh instance has a null item and log,
 * a zero count and false for today until the caller sets them.
 */
package com.example.raccoon.dialogwidget.app.bean;

import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;

/**
 * A check-in item with its check-in count, today's state and this year's log, as the widget shows
 * it.
 */
public class CheckInData {
    private CheckInItem checkInItem;
    private long checkInCountDay;
    /**
     * Stays false unless setCheckInToday is called, so an unset instance reads as not checked in
     * today.
     */
    private boolean checkInToday;
    private CheckInLog checkInLog;

    public CheckInItem getCheckInItem() { return checkInItem; }

    public void setCheckInItem(CheckInItem checkInItem) { this.checkInItem = checkInItem; }

    public long getCheckInCountDay() { return checkInCountDay; }

    public void setCheckInCountDay(long checkInCountDay) { this.checkInCountDay = checkInCountDay; }

    public boolean isCheckInToday() { return checkInToday; }

    public void setCheckInToday(boolean checkInToday) { this.checkInToday = checkInToday; }

    public void setCheckInLog(CheckInLog checkInLog) { this.checkInLog = checkInLog; }
}
