/*
 * Hands the widget host a TargetListFactory built from the binding intent, which produces the rows
 * of the target list; unbinding keeps the default behavior.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.TargetListFactory;

public class TargetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TargetListFactory(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
