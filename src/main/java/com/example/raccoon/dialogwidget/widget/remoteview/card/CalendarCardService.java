/*
 * Supplies the rows for the calendar card's list by building a new CalendarWidgetFactory from each
 * bound intent.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.CalendarWidgetFactory;

public class CalendarCardService extends RemoteViewsService {

  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new CalendarWidgetFactory(intent);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }
}
