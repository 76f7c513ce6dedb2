/*
 * Hands the widget host an RssItemsRemoteFactory built from the binding intent, which produces the
 * rows of the RSS list; unbinding keeps the default behavior.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.RssItemsRemoteFactory;

public class RSSService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RssItemsRemoteFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
