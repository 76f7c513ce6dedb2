/*
 * Supplies the rows for the constellation card's list by building a new ConstellationWidget
 * factory from each bound intent.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.ConstellationWidget;

public class ConstellationService extends RemoteViewsService {

  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new ConstellationWidget(intent);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }
}
