/*
 * Shows a scrolling list of received notifications, whose rows come from NotificationBoxService,
 * with a header that asks the user to check notification access. drawContent wires the background,
 * badge, refresh tap, item taps and the remote adapter. finishDrawing fills in the header text,
 * time and icon colors, and makes the header the list's empty view. prepareLayout tells the widget
 * manager that the list data changed. A tap on the header opens the access settings and restarts
 * the notification listener component.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.list;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.NotificationBoxListenerService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

public class NotificationBoxView extends WidgetRemoteViewsBase
{

    public NotificationBoxView(Context context, AppWidget appWidget)
    {
        super(context, R.layout.widgetx_small_notification_scroll, appWidget);
    }

    @Override
    public void prepareLayout()
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Marks scroll_list stale for this widget id, so the host asks the list factory for new
        // rows instead of reusing cached ones.
        appWidgetManager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.scroll_list);
    }

    @Override
    public void bindViewClick(int id, Intent fillInIntent)
    {
        switch (id)
        {
            case R.id.partition_refresh:
                FrameWorkWidget.sendRemoteViewUpdate(widget);
                break;
            case R.id.notification_box_header:
                // Unlike MusicView, the prompt and toast always run here, before the hasNotificationAccess
                // check.
                PayResultActivity.Helpers.openNotificationAccessSettings(context);
                FrameWorkWidget.sendToast("自行检测【会话微件】通知使用权限是否开启");
                if (PayResultActivity.Helpers.hasNotificationAccess(context, NotificationBoxListenerService.class))
                {
                    // When access is granted, disabling and then re-enabling
                    // NotificationBoxListenerService makes the system see the component as newly
                    // enabled. DONT_KILL_APP keeps the app's process running through both changes.
                    ComponentName componentName = new ComponentName(context, NotificationBoxListenerService.class);
                    PackageManager packageManager = context.getPackageManager();
                    packageManager.setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    packageManager.setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                }
                break;
        }
    }

    @Override
    public void bindItemClick(int id, Intent fillInIntent)
    {
        // Any row tap opens the designer for this widget, whatever row was tapped.
        openDesigner(widget);
    }

    @Override
    public void drawContent()
    {
        WidgetStyle widgetStyle = widget.getWidgetStyle();

        setBubbleImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        setStatusBadge(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());

        // 刷新
        setViewClickIntent(R.id.partition_refresh, new Intent());

        // 通知列表
        setItemClickIntent(R.id.scroll_list, new Intent());
        // The adapter intent targets NotificationBoxService, whose WidgetListFactory builds the
        // rows.
        Intent intent = new Intent(App.appContext, NotificationBoxService.class);
        setRemoteAdapter(R.id.scroll_list, intent);
    }

    @Override
    public void finishDrawing()
    {
        WidgetStyle widgetStyle = widget.getWidgetStyle();

        // 图标、时间和文字
        setImageViewResource(R.id.header_icon, R.drawable.ic_feature_care);
        Date date = new Date();
        // Both times are the current moment, so at day resolution the first line names today. The
        // second line gives the clock time in 24-hour form, such as 14:05.
        CharSequence relativeTime = DateUtils.getRelativeTimeSpanString(date.getTime(), new Date().getTime(), DateUtils.DAY_IN_MILLIS);
        CharSequence friendlyTime = DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_SHOW_TIME);
        setTextViewText(R.id.header_time, relativeTime + "\n" + friendlyTime);
        setTextViewText(R.id.open_text, "会话微件（正在接收通知...）");
        setTextViewText(R.id.header_text, "点击此处检查是否开启【通知使用权限】\n" +
                "如果无法接收到通知，尝试重新开启该权限");
        setTextColor(R.id.header_time, widgetStyle.getFontColor());
        setTextColor(R.id.open_text, widgetStyle.getFontColor());
        setTextColor(R.id.header_text, widgetStyle.getFontColor());

        // 状态图标和刷新图标颜色
        String tintColor = firstNonEmpty(widgetStyle.getNotificationIconColor(), "#607d8b");
        // The status and refresh icons use one tint, chosen by firstNonEmpty from the style's
        // notification icon color and the fixed "#607d8b".
        setColorWithFallback(R.id.status_icon, tintColor);
        setColorWithFallback(R.id.refresh_icon, tintColor);

        // 点击列表打开权限
        setViewClickIntent(R.id.notification_box_header, new Intent());
        // When the list has no rows, the host shows the header in its place, so the header tap
        // wired just above is how the user reaches the access settings.
        setEmptyView(R.id.scroll_list, R.id.notification_box_header);
    }


    @Override
    public void applyIntentData(Intent data)
    {

    }

    @Override
    public void applyIntentConfig(Intent config)
    {

    }

    @Override
    public void bindCollection(Intent data, WidgetType widgetType)
    {
        // The incoming data is not read here; it only triggers an update of this widget.
        FrameWorkWidget.sendRemoteViewUpdate(widget);
    }
}
