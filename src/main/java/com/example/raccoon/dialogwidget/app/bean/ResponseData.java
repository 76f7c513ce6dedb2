package com.example.raccoon.dialogwidget.app.bean;

/**
 * Common reply of the app's server: {"code":0,"msg":"..."}. Code 0 is success, 1 an error with a
 * message, 8 a program fault and 9 an expired login (see ApiCallback).
 */
public class ResponseData {
    public int code;
    public String msg;

    public int getCode() { return code; }

    public String getMsg() { return msg; }
}
