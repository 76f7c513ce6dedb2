/*
 * Shows a fixed VIP tip layout with no content binding: every drawing and click hook is empty, and
 * the only behaviour is in bindCollection, which asks FrameWorkWidget to redraw this widget.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.other;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class VipTipView extends WidgetRemoteViewsBase {
  public VipTipView(Context context, AppWidget widget) {
    super(context, R.layout.layout_vip_tip_widget, widget);
  }

  @Override
  public void bindViewClick(int viewId, Intent intent) {

  }

  @Override
  public void bindItemClick(int viewId, Intent intent) {

  }

  @Override
  public void drawContent() {

  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void bindCollection(Intent serviceIntent, WidgetType widgetType) {
    // No collection adapter is bound here; this step only triggers a full update of the widget's
    // remote views.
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
