package com.example.raccoon.dialogwidget.app.bean;

import android.content.Context;
import android.content.pm.PackageManager;

import com.example.raccoon.dialogwidget.app.App;

/**
 * Result of the version check: the version name the app market lists.
 */
public class VersionData {
    private String versionName;

    public String getVersionName() { return versionName; }

    public void setVersionName(String versionName) { this.versionName = versionName; }

    /** True when a listed version name differs from the installed one. */
    public boolean isHashNewVersion() {
        if (versionName == null) return false;
        Context context = App.appContext;
        try {
            return !versionName.trim().equals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
