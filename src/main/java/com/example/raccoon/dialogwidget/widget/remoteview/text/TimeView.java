/*
 * Builds a countdown on top of the text widget. Each draw computes the days until the feature's
 * target date, formats them with the feature's format text, saves the result as chat content and
 * lets TextView render it. Any tap only refreshes the widget and shows a toast, replacing
 * TextView's app and note actions.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.text;

import android.content.Context;
import android.content.Intent;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class TimeView extends TextView {
  public TimeView(Context context, AppWidget widget) {
    super(context, widget);
    KeepService.updateService();
  }

  @Override
  public void drawContent() {
    WidgetFeature feature = widget.getWidgetFeature();
    long days = PayResultActivity.Helpers.daysUntil(feature.getTimeTargetDate());
    String content;
    try {
      // The day count is passed as a long. For example, "%d days left" with 12 gives "12 days
      // left". A null format or a spec such as %f throws, and the fallback text is used instead.
      content = String.format(feature.getTimeFormatText(), days);
    } catch (Exception e) {
      e.printStackTrace();
      content = "(表达式有误,请重新填写)";
    }
    // This must be stored before super.drawContent(), which renders the feature's chat content.
    feature.setChatContent(content);
    feature.update(feature.getId());
    super.drawContent();
  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void bindViewClick(int viewId, Intent intent) {
    FrameWorkWidget.sendRemoteViewUpdate(widget);
    FrameWorkWidget.sendToast("计时数据已刷新");
  }

  @Override
  public void bindItemClick(int viewId, Intent intent) {
    openDesigner(widget);
  }

  @Override
  public void applyIntentConfig(Intent intent) {
    FrameWorkWidget.sendRemoteViewUpdate(widget);
  }
}
