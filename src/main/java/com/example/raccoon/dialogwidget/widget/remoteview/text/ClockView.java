/*
 * Renders a clock bubble whose layout is chosen from the style's direction by findLayoutId.
 * drawContent copies bubble colour, corner radius, font colour and size, gravity, image and
 * padding from the style, and shows the feature's clock format as HTML. Tapping the image row
 * opens the app named in the feature, or shows a toast when none is set. An item click opens the
 * designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class ClockView extends WidgetRemoteViewsBase {
  public ClockView(Context context, AppWidget widget) {
    super(context, findLayoutId(widget), widget);
  }

  @Override
  public void drawContent() {
    WidgetStyle style = widget.getWidgetStyle();
    WidgetFeature feature = widget.getWidgetFeature();
    setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
    setBottomColor(style.getBubbleColor());
    String clockFmt = firstNonEmpty(feature.getClockFormat(), "MM/dd HH:mm");
    setHtmlSpanned(R.id.widget_chat_tv, clockFmt);
    setTextColor(R.id.widget_chat_tv, style.getFontColor());
    setTextViewTextSize(R.id.widget_chat_tv, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
    setViewGravity(R.id.widget_chat_iv_ll, style.getGravity());
    setImageWithPlaceholder(R.id.widget_chat_iv, style.getImgPath());
    setUniformPadding(R.id.widget_chat_iv, style.getImgPadding());
    // The target package travels on the click intent under pkg, the same key bindViewClick reads
    // back.
    setViewClickIntent(R.id.widget_chat_iv_ll, new Intent().putExtra("pkg", feature.getDateAppPkgName()));
  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void bindViewClick(int viewId, Intent intent) {
    String pkg = intent.getStringExtra("pkg");
    // TextUtils.isEmpty covers both a missing extra and an empty one, so a widget with no app
    // chosen shows a toast instead of launching anything.
    if (TextUtils.isEmpty(pkg)) {
      FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
      return;
    }
    DrawboardActivity.launchApp(pkg);
  }

  @Override
  public void bindItemClick(int viewId, Intent intent) {
    openDesigner(widget);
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

  // Picks the layout for the style's bubble direction, falling back to NULL when no code matches.
  private static int findLayoutId(AppWidget widget) {
    // String concatenation turns the stored direction into text to compare with each code. For
    // example, direction 3 gives "3" and picks TOP, while 9 matches no code and keeps NULL.
    String dirCode = "" + widget.getWidgetStyle().getDirection();
    Direction dir = Direction.NULL;
    for (Direction candidate : Direction.values()) {
      if (candidate.code.equals(dirCode)) {
        dir = candidate;
        break;
      }
    }
    return dir.layoutId;
  }

  /**
   * NULL and LEFT share the first clock layout, so an unmatched direction code draws the same
   * layout as LEFT.
   */
  public enum Direction {

    NULL("0", R.layout.layout_clock_widget_1),
    LEFT("1", R.layout.layout_clock_widget_1),

    RIGHT("2", R.layout.layout_clock_widget_2),

    TOP("3", R.layout.layout_clock_widget_3),

    BOTTOM("4", R.layout.layout_clock_widget_4);
    public int layoutId;
    public String code;

    Direction(String code, int layoutId) {
      this.code = code;
      this.layoutId = layoutId;
    }
  }
}
