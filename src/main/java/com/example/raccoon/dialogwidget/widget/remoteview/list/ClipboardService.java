/*
 * Supplies the clipboard list's rows: each bind request gets a new ClipboardRemoteViewsFactory
 * built from the bind intent, and unbinding is left to the platform service.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ClipboardRemoteViewsFactory;

public class ClipboardService extends RemoteViewsService{

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ClipboardRemoteViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
