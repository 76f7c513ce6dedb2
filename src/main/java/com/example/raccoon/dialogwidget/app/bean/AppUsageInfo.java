package com.example.raccoon.dialogwidget.app.bean;

import android.graphics.Bitmap;

/**
 * One row of the usage-stats widgets: an app and its foreground time in milliseconds. Rows sort by
 * time, longest first.
 */
public class AppUsageInfo implements Comparable<AppUsageInfo> {
    private final String appName;
    private final String pkg;
    private final Bitmap bitmap;
    private final long time;

    public AppUsageInfo(String appName, String pkg, Bitmap bitmap, long time) {
        this.appName = appName;
        this.pkg = pkg;
        this.bitmap = bitmap;
        this.time = time;
    }

    public String getAppName() { return appName; }

    public String getPkg() { return pkg; }

    public Bitmap getBitmap() { return bitmap; }

    public long getTime() { return time; }

    @Override
    public int compareTo(AppUsageInfo other) {
        return Long.compare(other.time, time);
    }
}
