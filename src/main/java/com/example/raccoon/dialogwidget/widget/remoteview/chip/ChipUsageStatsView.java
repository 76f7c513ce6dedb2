/*
 * Shows today's usage time for one chosen app, or the total across launcher apps when the
 * all-usage marker package is chosen. refreshUsageStats builds the text, stores it in the
 * WidgetFeature's chat content, saves the feature and requests a redraw. drawContent only shows
 * that stored text and works out the icon. A data, config or collection event triggers a refresh.
 * Clicking the text refreshes when usage access is granted and otherwise opens the access
 * settings. Clicking the icon launches the stored package.
 */
package com.example.raccoon.dialogwidget.widget.remoteview.chip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.AppUsageStats;
import unnamed.AppUsageStats.AppUsageItem;
import unnamed.IconPackInfo;
import unnamed.WidgetRemoteViewsBase;
import unnamed.WidgetType;

/**
 * 小对话框（APP使用时间）
 */
public class ChipUsageStatsView extends WidgetRemoteViewsBase {

    public ChipUsageStatsView(Context context, AppWidget appWidget) {
        super(context, ChipTextView.Position.fromValue("" + appWidget.getWidgetStyle().getDirection()).layoutRes, appWidget);
        // Every time this view is constructed, it calls KeepService.updateService.
        KeepService.updateService();
    }

    @Override
    public void prepareLayout() {

    }

    @Override
    public void bindItemClick(int id, Intent intent) {
        openDesigner(widget);
    }

    @Override
    public void bindViewClick(int id, Intent intent) {
        if (id == R.id.cv_chip_text_icon) {
            // Reads the "packageName" extra set in drawContent. In all-usage mode it passes the
            // marker string itself.
            DrawboardActivity.launchApp(intent.getStringExtra("packageName"));
        } else if (id == R.id.cv_chip_text) {
            // Without usage access, a refresh would only write the permission message, so this
            // branch sends the user to the settings screen instead.
            if (PayResultActivity.Helpers.hasUsageAccess()) {
                refreshUsageStats();
                FrameWorkWidget.sendToast("数据已刷新");
            } else {
                PayResultActivity.Helpers.openUsageAccessSettings(App.appContext);
                FrameWorkWidget.sendToast("请允许会话微件获取【使用情况访问权限】");
            }
        }
    }

    @Override
    public void finishDrawing() {

    }

    @Override
    public void drawContent() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        // 设置背景颜色
        setTopColor(widgetStyle.getBubbleColor());
        setTextColor(R.id.tv_chip_text_text, widgetStyle.getFontColor());
        setTextViewTextSize(R.id.tv_chip_text_text, 2, widgetStyle.getFontSize());
        setViewGravity(R.id.cv_chip_text, widgetStyle.getGravity());
        // 显示图标
        Intent intent = new Intent();
        intent.putExtra("packageName", widgetFeature.getPackageName());
        setViewClickIntent(R.id.cv_chip_text_icon, intent);
        // The marker package selects the built-in all-usage drawable and skips the icon-pack
        // lookup.
        if ("com.example.raccoon.dialogwidget.all_usage".equals(widgetFeature.getPackageName())) {
            setImageViewResource(R.id.cv_chip_text_icon, R.drawable.ic_all_usage);
        } else {
            try {
                // Looks up the icon pack named by the style's icon package. If no pack has that
                // name, the default icons are used. In both cases the lookup is for just the one
                // chosen package.
                IconPackInfo iconPackInfo = new IconPackInfo(App.appContext);
                String pkg = widgetStyle.getIconPkgName();
                String[] pkgs = {widgetFeature.getPackageName()};
                ArrayList<String> list = new ArrayList<>(Arrays.asList(pkgs));
                IconPackInfo.IconPack pack = iconPackInfo.getPackMap().get(pkg);
                Map<String, IconPackInfo.IconInfo> map = pack != null ? iconPackInfo.getIconsForPack(pack, list) : iconPackInfo.getDefaultIcons(list);
                // If no icon was found, the entry is null and getBitmap throws a
                // NullPointerException. That, like any other failure in this block, falls through
                // to the default app icon.
                IconPackInfo.IconInfo entry = map.get(widgetFeature.getPackageName());
                Bitmap bitmap = PayResultActivity.Helpers.toCircleBitmap(entry.getBitmap());
                setImageFromBitmap(R.id.cv_chip_text_icon, bitmap, R.mipmap.ic_app_icon_default);
            } catch (Exception e) {
                setResourceBitmap(R.id.cv_chip_text_icon, R.mipmap.ic_app_icon_default);
            }
        }

        // Shows the text that refreshUsageStats last stored. drawContent never queries usage
        // itself.
        setHtmlText(R.id.tv_chip_text_text, widgetFeature.getChatContent(), widgetStyle.getFontType());

        setViewClickIntent(R.id.cv_chip_text, new Intent());
        setViewClickIntent(R.id.fl_chip_text_container, new Intent());
        setViewClickIntent(R.id.fl_chip_text_container, new Intent());
    }

    @Override
    public void applyIntentData(Intent intent) {
        refreshUsageStats();
    }

    @Override
    public void bindCollection(Intent intent, WidgetType oldType) {
        refreshUsageStats();
    }

    @Override
    public void applyIntentConfig(Intent intent) {
        refreshUsageStats();
    }

    /**
     * Writes exactly one of three texts: the permission message, the no-app message, or the
     * formatted usage. The finally block saves the feature and requests a redraw even when a usage
     * query throws, and the exception still propagates afterwards.
     */
    public final void refreshUsageStats() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        try {
            if (!PayResultActivity.Helpers.hasUsageAccess()) {
                widgetFeature.setChatContent("未获得【使用情况访问权限】");
            } else if (TextUtils.isEmpty(widgetFeature.getPackageName())) {
                widgetFeature.setChatContent("(未选择应用)");
            } else {
                AppUsageItem item = null;
                if ("com.example.raccoon.dialogwidget.all_usage".equals(widgetFeature.getPackageName())) {
                    // 汇总全部应用的使用时长
                    long usageTime = 0;
                    List<AppUsageItem> itemList = AppUsageStats.getAppUsageList(context,
                            PayResultActivity.Helpers.getLauncherAppsSorted());
                    for (AppUsageItem usageItem : itemList) {
                        usageTime += usageItem.usageTime;
                    }
                    item = new AppUsageItem(usageTime, "", "");
                } else {
                    Context context = App.appContext;
                    String packageName = widgetFeature.getPackageName();
                    // The query window runs from the start of today to now, and only the first
                    // returned entry is used.
                    Long startMillis = PayResultActivity.Helpers.startOfToday();
                    Long endMillis = System.currentTimeMillis();
                    ArrayList<String> packages = new ArrayList<>(1);
                    packages.add(packageName);
                    List<AppUsageItem> itemList = AppUsageStats.queryUsage(context, startMillis, endMillis, packages);
                    // An empty result leaves item null, which leads to the "(无数据)" branch below.
                    if (!itemList.isEmpty()) {
                        item = itemList.get(0);
                    }
                }
                if (item != null) {
                    try {
                        // The user's format receives the duration text as its only argument. A
                        // null format or a bad specifier is caught and replaced with a fixed error
                        // text.
                        widgetFeature.setChatContent(String.format(widgetFeature.getAppUsageFormat(),
                                PayResultActivity.Helpers.formatDuration(item.usageTime)));
                    } catch (Exception e) {
                        widgetFeature.setChatContent("表达式填写错误");
                    }
                } else {
                    try {
                        // Uses the same format, with a no-data placeholder in place of the
                        // duration.
                        widgetFeature.setChatContent(String.format(widgetFeature.getAppUsageFormat(), "(无数据)"));
                    } catch (Exception e) {
                        widgetFeature.setChatContent("表达式填写错误");
                    }
                }
            }
        } finally {
            // Saves the feature under its own id before the redraw request, so drawContent reads
            // the text just written.
            widgetFeature.update(widgetFeature.getId());
            FrameWorkWidget.sendRemoteViewUpdate(widget);
        }
    }
}
