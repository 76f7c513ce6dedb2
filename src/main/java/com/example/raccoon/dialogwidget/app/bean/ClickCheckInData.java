/*
 * Reply wrapper whose fields have no setters; an absent data key leaves getData null, so callers
 * must check it before reading the log.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * Reply of a check-in click: the item's log of the year after today's check-in.
 */
public class ClickCheckInData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    /**
     * Same fields as the download reply's LogBean: one item's log for one year.
     */
    public static class DataBean {
        private String checkInItemId;
        private String checkInLogId;
        private int checkInYear;
        private String checkInLog;

        public String getCheckInItemId() { return checkInItemId; }

        public String getCheckInLogId() { return checkInLogId; }

        public int getCheckInYear() { return checkInYear; }

        public String getCheckInLog() { return checkInLog; }
    }
}
