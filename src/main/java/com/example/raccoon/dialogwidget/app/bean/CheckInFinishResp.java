/*
 * Fields have no setters; a missing key leaves code at 0, msg null and finishTime 0.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * Reply of archiving a check-in item: {"code":0,"msg":"...","finishTime":epochMillis}.
 */
public class CheckInFinishResp {
    private int code;
    private String msg;
    private long finishTime;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public long getFinishTime() { return finishTime; }
}
