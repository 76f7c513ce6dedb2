package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * Reply of the check-in download: every item of the account in data, and every yearly log in log.
 */
public class CheckInDownloadReps {
    private int code;
    private String msg;
    private List<DataBean> data;
    private List<LogBean> log;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public List<DataBean> getData() { return data; }

    public List<LogBean> getLog() { return log; }

    public static class DataBean {
        private String checkInItemId;
        private String checkInTitle;
        private int checkInStatus;
        private long checkInCreateTime;
        private long checkInFinishTime;

        public String getCheckInItemId() { return checkInItemId; }

        public String getCheckInTitle() { return checkInTitle; }

        public int getCheckInStatus() { return checkInStatus; }

        public long getCheckInCreateTime() { return checkInCreateTime; }

        public long getCheckInFinishTime() { return checkInFinishTime; }
    }

    /** One year of one item: checkInLog has the form of CheckInLog's log. */
    public static class LogBean {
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
