package com.example.raccoon.dialogwidget.app.bean;

/**
 * One quote of the hitokoto service: {"hitokoto":"text","from":"source",...}.
 */
public class Hitokoto {
    private String hitokoto;
    private String from;

    public String getHitokoto() { return hitokoto; }

    public String getFrom() { return from; }
}
