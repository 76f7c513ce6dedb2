/*
 * Draws a two-part text logo. The left and right texts come from the widget feature, with fixed
 * defaults passed alongside, and both are sized from the style's site font size over a badge drawn
 * with the style's corner radius. The row gets a plain click intent that bindViewClick ignores.
 * bindItemClick opens the designer, and bindCollection requests a redraw.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.text;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class PrSiteLogoView extends WidgetRemoteViewsBase {
  public PrSiteLogoView(Context context, AppWidget widget) {
    super(context, R.layout.layout_pr_site_widget, widget);
  }

  @Override
  public void bindItemClick(int viewId, Intent intent) {
    openDesigner(widget);
  }

  @Override
  public void drawContent() {
    WidgetStyle style = widget.getWidgetStyle();
    WidgetFeature feature = widget.getWidgetFeature();
    setTextOrDefault(R.id.widget_pr_left, feature.getpSiteLeftText(), "会话");
    setTextOrDefault(R.id.widget_pr_right, feature.getpSiteRightText(), "微件");
    // Both halves read the same style value, so they always render at the same size.
    setTextViewTextSize(R.id.widget_pr_left, TypedValue.COMPLEX_UNIT_SP, style.getpSiteFontSize());
    setTextViewTextSize(R.id.widget_pr_right, TypedValue.COMPLEX_UNIT_SP, style.getpSiteFontSize());
    // The badge colour is fixed to black here rather than read from the style; only the radius
    // follows the style.
    setStatusBadge("#000000", style.getRoundRadius());
    setViewClickIntent(R.id.widget_pr_ll, new Intent());
  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void bindViewClick(int viewId, Intent intent) {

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
