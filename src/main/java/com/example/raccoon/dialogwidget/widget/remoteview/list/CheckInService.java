/*
 * Supplies the check-in list's rows: each bind request gets a new CheckInRepository factory built
 * from the bind intent, and unbinding is left to the platform service.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.CheckInRepository;

public class CheckInService extends RemoteViewsService{

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CheckInRepository(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
