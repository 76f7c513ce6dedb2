package com.example.raccoon.dialogwidget.app.bean;

/**
 * A colour swatch of the quick colour panel, with an optional label shown instead of the code.
 */
public class QuickColorItem {
    private final String color;
    private final String nick;

    public QuickColorItem(String color) {
        this(color, null);
    }

    public QuickColorItem(String color, String nick) {
        this.color = color;
        this.nick = nick;
    }

    public String getColor() { return color; }

    public String getNick() { return nick; }
}
