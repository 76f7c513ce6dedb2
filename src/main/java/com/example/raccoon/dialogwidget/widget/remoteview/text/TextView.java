/*
 * Renders a chat-bubble text widget whose layout is chosen from the style's direction. drawContent
 * applies the style's colours, font, gravity, image and padding, and shows the feature's chat
 * content as HTML in the chosen font type. Two click targets are set: the image carries an app
 * package, and the surrounding row carries an empty intent. Item clicks open the designer.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.text;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.activity.NoteEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class TextView extends WidgetRemoteViewsBase {
  public TextView(Context context, AppWidget widget) {
    // findLayoutId is static because Java allows no instance call before super(), and the layout
    // id must be ready for it.
    super(context, findLayoutId(widget), widget);
  }

  @Override
  public void drawContent() {
    WidgetStyle style = widget.getWidgetStyle();
    WidgetFeature feature = widget.getWidgetFeature();
    setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
    setBottomColor(style.getBubbleColor());
    setTextColor(R.id.widget_chat_tv, style.getFontColor());
    setTextViewTextSize(R.id.widget_chat_tv, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
    setViewGravity(R.id.widget_chat_iv_ll, style.getGravity());
    setHtmlText(R.id.widget_chat_tv, feature.getChatContent(), style.getFontType());
    setImageWithPlaceholder(R.id.widget_chat_iv, style.getImgPath());
    setUniformPadding(R.id.widget_chat_iv, style.getImgPadding());
    // Only the image intent carries the pkg extra; the row's empty intent needs none because its
    // branch in bindViewClick ignores the intent.
    setViewClickIntent(R.id.widget_chat_iv, new Intent().putExtra("pkg", feature.getAppPkgName()));
    setViewClickIntent(R.id.widget_chat_iv_ll, new Intent());
  }

  @Override
  public void finishDrawing() {

  }

  @Override
  public void bindViewClick(int viewId, Intent intent) {
    // Dispatch is by view id. The image launches an app, and every other id, including the row,
    // opens the note editor for this widget's id.
    switch (viewId) {
      case R.id.widget_chat_iv:
        String pkg = intent.getStringExtra("pkg");
        // A null or empty package stops here with a toast, so launchApp is only reached with a
        // package name.
        if (TextUtils.isEmpty(pkg)) {
          FrameWorkWidget.sendToast("未指定跳转APP，可双击进入编辑界面设置");
          return;
        }
        DrawboardActivity.launchApp(pkg);
        break;
      default:
        NoteEditActivity.start(widget.getId());
        break;
    }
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
    // Data the designer has just stored is shown at once.
    FrameWorkWidget.sendRemoteViewUpdate(widget);
  }

  @Override
  public void applyIntentConfig(Intent intent) {

  }

  @Override
  public void prepareLayout() {

  }

  // Picks the layout for the style's bubble direction, falling back to NULL when no code matches.
  private static int findLayoutId(AppWidget widget) {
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
   * NULL and LEFT share the basic chat layout, so any unmatched code draws like LEFT; each other
   * code has its own layout.
   */
  public enum Direction {

    NULL("0", R.layout.layout_chat_widget),
    LEFT("1", R.layout.layout_chat_widget),

    RIGHT("2", R.layout.layout_chat_widget_2),

    TOP("3", R.layout.layout_chat_widget_3),

    BOTTOM("4", R.layout.layout_chat_widget_bottom);
    public int layoutId;
    public String code;

    Direction(String code, int layoutId) {
      this.code = code;
      this.layoutId = layoutId;
    }
  }
}
