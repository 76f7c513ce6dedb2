/*
 * Supplies the express parcel list's rows: each bind request creates a new
 * ExpressItemRemoteViewsFactory from the bind intent, and unbinding is left to the platform
 * service.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ExpressItemRemoteViewsFactory;

/**
 * 快递助手
 */
public class ExpressService extends RemoteViewsService{

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ExpressItemRemoteViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
