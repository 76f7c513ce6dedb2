/*
 * Draws a constellation card with a tinted icon, the chosen constellation name, and a list filled
 * by ConstellationService. The data, config and collection hooks start ConstellationDataService
 * with this widget attached. They differ only in the action: a forced update, a click update, or
 * none. Every view tap goes through applyIntentConfig, so a tap always asks for a click update.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.update.ConstellationDataService;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ConstellationView extends WidgetRemoteViewsBase {

  public ConstellationView(Context context, AppWidget widget) {
    super(context, R.layout.app_constellation_card, widget);
  }

  @Override
  public void prepareLayout() {
    AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.constellation_list);
  }

  @Override
  public void bindViewClick(int id, Intent fillInIntent) {
    // The fill-in intent is passed on, but applyIntentConfig does not read it.
    applyIntentConfig(fillInIntent);
  }

  @Override
  public void bindItemClick(int id, Intent fillInIntent) {
    openDesigner(widget);
  }

  @Override
  public void drawContent() {
    WidgetStyle style = widget.getWidgetStyle();
    WidgetFeature feature = widget.getWidgetFeature();
    setBubbleImage(style.getImgBgPath(), style.getRoundRadius());

    // When no font color is set, the icon and the name both use this fixed default color.
    String clsColor = firstNonEmpty(style.getFontColor(), "#607d8b");
    setTintedDrawable(R.id.widget_conste_ico, R.drawable.ic_constellation, clsColor);
    // A placeholder is shown when no constellation has been chosen.
    setTextOrDefault(R.id.widget_conste, feature.getConstellation(), "(未选择星座)");
    setTextColor(R.id.widget_conste, clsColor);
    // The style's font size is read as scaled pixels.
    setTextViewTextSize(R.id.widget_conste, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

    setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
    setViewClickIntent(R.id.block_bg_view, new Intent());
    setItemClickIntent(R.id.constellation_list, new Intent());
    setRemoteAdapter(R.id.constellation_list, new Intent(App.appContext, ConstellationService.class));
  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void applyIntentData(Intent intent) {
    Intent serviceIntent = new Intent(App.appContext, ConstellationDataService.class);
    // The widget goes into the service intent under "AW_PROVIDER_WIDGET_DATA", so the service
    // knows which widget to update.
    serviceIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
    serviceIntent.setAction("AW_PROVIDER_FORCE_UPDATE");
    App.appContext.startService(serviceIntent);
  }

  @Override
  public void applyIntentConfig(Intent intent) {
    Intent serviceIntent = new Intent(App.appContext, ConstellationDataService.class);
    serviceIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
    serviceIntent.setAction("AW_PROVIDER_CLICK_UPDATE");
    App.appContext.startService(serviceIntent);
  }

  @Override
  public void bindCollection(Intent collectionIntent, WidgetType type) {
    Intent serviceIntent = new Intent(App.appContext, ConstellationDataService.class);
    serviceIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
    // No action is set here, unlike the force and click updates above.
    App.appContext.startService(serviceIntent);
  }
}
