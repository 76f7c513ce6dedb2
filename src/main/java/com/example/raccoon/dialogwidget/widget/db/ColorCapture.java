/*
 * Stores a named colour entry as a LitePal row, with all colours in one string. Each setter
 * returns this, so calls chain, as in new ColorCapture().setName(n).setColors(c).save().
 */
package com.example.raccoon.dialogwidget.widget.db;

import org.litepal.crud.LitePalSupport;

public class ColorCapture extends LitePalSupport {

    private long id;

    private String name;

    private String colors;

    public String getColors() {
        return colors;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ColorCapture setColors(String colors) {
        this.colors = colors;
        return this;
    }

    public ColorCapture setId(long id) {
        this.id = id;
        return this;
    }

    public ColorCapture setName(String name) {
        this.name = name;
        return this;
    }
}
