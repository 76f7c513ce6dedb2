package com.example.raccoon.dialogwidget.app.bean;

import java.util.List;

/**
 * A material colour group: the header colour, the colour of its selector card, and its shades.
 */
public class MDGroup {
    public String backColor;
    public String foreColor;
    public List<MDColor> mdColors;

    public MDGroup(String backColor, String foreColor, List<MDColor> mdColors) {
        this.backColor = backColor;
        this.foreColor = foreColor;
        this.mdColors = mdColors;
    }
}
