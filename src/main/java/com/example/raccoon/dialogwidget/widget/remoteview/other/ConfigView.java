/*
 * Renders a card whose tap opens FeatureGroupActivity with the widget attached, so a widget type
 * can be chosen. drawContent builds that intent. bindViewClick and bindItemClick both point any
 * intent they receive at the same activity and start it from the application context.
 * bindCollection only asks for a redraw of this widget, and the other hooks do nothing.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.other;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.FeatureGroupActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ConfigView extends WidgetRemoteViewsBase {
  public ConfigView(Context context, AppWidget widget) {
    super(context, R.layout.layout_card_config, widget);
  }

  @Override
  public void drawContent() {
    Intent intent = new Intent(context, FeatureGroupActivity.class);
    intent.setAction("SET_TYPE");
    intent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
    setViewClickIntent(R.id.mai_lab_layout, intent);
  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void bindViewClick(int viewId, Intent intent) {
    intent.setClass(App.appContext, FeatureGroupActivity.class);
    // setFlags replaces any flags the intent already had. NEW_TASK is needed because the activity
    // is started from an application context, not from an activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    App.appContext.startActivity(intent);
  }

  @Override
  public void bindItemClick(int viewId, Intent intent) {
    intent.setClass(App.appContext, FeatureGroupActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    App.appContext.startActivity(intent);
  }

  @Override
  public void bindCollection(Intent serviceIntent, WidgetType widgetType) {
    FrameWorkWidget.sendRemoteViewUpdate(widget);
  }

  @Override
  public void applyIntentData(Intent intent) {

  }

  @Override
  public void applyIntentConfig(Intent intent) {

  }

  @Override
  public void prepareLayout() {

  }
}
