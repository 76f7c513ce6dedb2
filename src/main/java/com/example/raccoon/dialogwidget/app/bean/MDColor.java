package com.example.raccoon.dialogwidget.app.bean;

/**
 * One shade of a material colour group, e.g. name "500" and value "#F44336".
 */
public class MDColor {
    private final String name;
    private final String value;
    private final String textColor;
    private final String hint;

    public MDColor(String name, String value, String textColor, String hint) {
        this.name = name;
        this.value = value;
        this.textColor = textColor;
        this.hint = hint;
    }

    public String getName() { return name; }

    public String getValue() { return value; }
}
