/*
 * Hands the host an AppUsageRemoteViewsFactory built from the binding intent, so that factory
 * supplies the app-usage rows shown by UsageStatusView.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.AppUsageRemoteViewsFactory;

public class UsageStatusService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new AppUsageRemoteViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
