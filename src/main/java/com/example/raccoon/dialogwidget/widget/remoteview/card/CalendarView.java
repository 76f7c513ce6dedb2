/*
 * Draws a month calendar card whose shown month is kept as a year and a zero-based Calendar month
 * on the widget's feature. bindViewClick moves that month back, forward or to today, saves the
 * feature and requests a redraw. drawContent shows the to-do count, the month header and the
 * font-color tints, then binds the list to CalendarCardService. prepareLayout tells the list its
 * data changed so the rows are rebuilt.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.card;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.CalendarAllTodoActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Calendar;
import java.util.Locale;

import org.litepal.LitePal;

import unnamed.Logger;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class CalendarView extends WidgetRemoteViewsBase {

  public CalendarView(Context context, AppWidget widget) {
    super(context, R.layout.app_calendar_card, widget);
    // Each time the view is built, the keep-alive service is asked to update.
    KeepService.updateService();
  }

  @Override
  public void prepareLayout() {
    // This makes the collection factory re-query its rows whenever the layout is prepared.
    AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.calendar_list);
  }

  @Override
  public void bindViewClick(int id, Intent fillInIntent) {
    WidgetFeature feature = widget.getWidgetFeature();
    // The day is fixed at 10, which exists in every month, so the date built from the stored year
    // and month is valid before a month is added or subtracted.
    Calendar now = Calendar.getInstance();
    now.set(Calendar.YEAR, feature.getCalendarYear());
    now.set(Calendar.MONTH, feature.getCalendarMonth());
    now.set(Calendar.DAY_OF_MONTH, 10);

    switch (id) {
      case R.id.calendar_pre:
        Logger.instance.logEvent("down");
        //上个月
        now.add(Calendar.MONTH, -1);
        feature.setCalendarYear(now.get(Calendar.YEAR));
        feature.setCalendarMonth(now.get(Calendar.MONTH));
        break;

      case R.id.calendar_forward:
        Logger.instance.logEvent("up");
        //下个月
        now.add(Calendar.MONTH, 1);
        feature.setCalendarYear(now.get(Calendar.YEAR));
        feature.setCalendarMonth(now.get(Calendar.MONTH));
        break;

      case R.id.calendar_cur:
        Logger.instance.logEvent("cur");
        Calendar curTime = Calendar.getInstance();
        // This branch ignores the stored month and uses the current month.
        feature.setCalendarYear(curTime.get(Calendar.YEAR));
        feature.setCalendarMonth(curTime.get(Calendar.MONTH));
        FrameWorkWidget.sendToast("已定位到当前月份");
        break;

      case R.id.widget_calendar_clender_title:
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK,
        // because no activity task exists to join.
        fillInIntent.setClassName(App.appContext, CalendarAllTodoActivity.class.getName());
        fillInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(fillInIntent);
        break;
    }
    // The save and redraw run after every branch, including the title tap and unmatched ids, where
    // nothing changed.
    feature.update(feature.getId());

    FrameWorkWidget.sendRemoteViewUpdate(widget);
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

    long itemCount = LitePal.where("guid = ?", widget.getWidgetFeature().getTodoId()).count(ToDoItem.class);
    setTextViewText(R.id.widget_calendar_clender_title, String.format("%d 待办", itemCount));
    // The stored month is zero-based, so a stored month of 11 is shown as "/ 12".
    setTextViewText(R.id.calendar_cur, String.format(Locale.getDefault(), "%d / %d", feature.getCalendarYear(), feature.getCalendarMonth() + 1));
    setTextColor(R.id.calendar_cur, style.getFontColor());
    setTextColor(R.id.widget_calendar_clender_title, style.getFontColor());

    String color = style.getFontColor();
    setTextColor(R.id.tvSun, color);
    setTextColor(R.id.tvMon, color);
    setTextColor(R.id.tvTue, color);
    setTextColor(R.id.tvWed, color);
    setTextColor(R.id.tvThu, color);
    setTextColor(R.id.tvFri, color);
    setTextColor(R.id.tvSat, color);

    //日程列表图标
    setTintedDrawable(R.id.widget_calendar_clender_title_ico, R.drawable.ic_current_todo, style.getFontColor());

    setTintedDrawable(R.id.calendar_forward, R.drawable.ic_arrow_forward, style.getFontColor());
    setTintedDrawable(R.id.calendar_pre, R.drawable.ic_arrow_back, style.getFontColor());

    setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
    setViewClickIntent(R.id.calendar_pre, new Intent());
    setViewClickIntent(R.id.calendar_forward, new Intent());
    setViewClickIntent(R.id.calendar_cur, new Intent());
    setViewClickIntent(R.id.block_bg_view, new Intent());
    setViewClickIntent(R.id.widget_calendar_clender_title, new Intent());
    // One template intent serves every list row, and row taps reach bindItemClick, which opens the
    // designer.
    setItemClickIntent(R.id.calendar_list, new Intent());
    setRemoteAdapter(R.id.calendar_list, new Intent(App.appContext, CalendarCardService.class));
  }

  @Override
  public void finishDrawing() {
    setViewClickIntent(R.id.widget_checklist_add, new Intent());
    // The empty view replaces the list while the adapter has no rows.
    setEmptyView(R.id.calendar_list, R.id.widget_calendar_table_empty);
  }

  @Override
  public void bindCollection(Intent collectionIntent, WidgetType type) {
    // A collection bind resets the shown month to the current one, saves it and requests a redraw.
    Calendar now = Calendar.getInstance();
    WidgetFeature feature = widget.getWidgetFeature();
    feature.setCalendarYear(now.get(Calendar.YEAR));
    feature.setCalendarMonth(now.get(Calendar.MONTH));

    feature.update(feature.getId());
    FrameWorkWidget.sendRemoteViewUpdate(widget);
  }

  @Override
  public void applyIntentData(Intent intent) {
  }

  @Override
  public void applyIntentConfig(Intent intent) {
  }
}
