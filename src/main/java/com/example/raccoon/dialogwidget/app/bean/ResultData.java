package com.example.raccoon.dialogwidget.app.bean;

import com.google.gson.JsonElement;

/**
 * Server reply whose data object is parsed again by the caller (a Constellation, WxPayParam):
 * {"code":0,"msg":"...","data":{...}}. data stays a JSON tree, so data.toString() gives its JSON
 * text back.
 */
public class ResultData {
    public int code;
    public String msg;
    public JsonElement data;
}
