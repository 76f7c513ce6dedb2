/*
 * Hands the widget host an RssCardRemoteFactory built from the binding intent, which produces the
 * rows of the RSS card list; unbinding keeps the default behavior.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.RssCardRemoteFactory;

public class RSSCardService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RssCardRemoteFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
