/*
 * Holds one row per guid and year as a LitePal record, with a required uid from
 * UidGenerator.generate("clog"). The log string starts as initLog, which is twelve comma-separated
 * groups of 32 characters, all NO_CHECK_IN.
 */
package com.example.raccoon.dialogwidget.widget.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import unnamed.UidGenerator;

public class CheckInLog extends LitePalSupport {

    private long id;

    @Column(nullable = false)
    private String uid = UidGenerator.generate("clog");

    @Column(nullable = false)
    private String guid;

    /**
     * Stays 0 until setYear is called.
     */
    private int year;

    /**
     * The characters written into log for a checked and an unchecked position.
     */
    public static char CHECK_IN = '1';
    public static char NO_CHECK_IN = '0';

    /**
     * Length is 12 × 32 + 11 commas = 395 characters.
     */
    public static String initLog = "" +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000," +
            "00000000000000000000000000000000";

    @Column(nullable = false)
    private String log = initLog;

    public String getGuid() {
        return guid;
    }

    public long getId() {
        return id;
    }

    public String getLog() {
        return log;
    }

    public String getUid() {
        return uid;
    }

    public int getYear() {
        return year;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
