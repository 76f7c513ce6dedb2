/*
 * Supplies the rows of a widget list through QuickStartRemoteViewsFactory, creating a new factory
 * from the binding intent on each onGetViewFactory call.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.QuickStartRemoteViewsFactory;

public class QuickStartService extends RemoteViewsService
{

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent)
    {
        return new QuickStartRemoteViewsFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        return super.onUnbind(intent);
    }

}
