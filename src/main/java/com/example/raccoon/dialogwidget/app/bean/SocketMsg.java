package com.example.raccoon.dialogwidget.app.bean;

/**
 * Message of the real-time chat socket. The app sends action and token; the server sends code, msg
 * and sender.
 */
public class SocketMsg {
    private int action;
    private String token;
    private int code;
    private String msg;
    private String sender;

    public SocketMsg setAction(int action) {
        this.action = action;
        return this;
    }

    public SocketMsg setToken(String token) {
        this.token = token;
        return this;
    }

    public SocketMsg setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public String getSender() { return sender; }
}
