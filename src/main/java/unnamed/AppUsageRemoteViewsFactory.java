/*
 * Supplies the rows of an app-usage list widget. loadData picks a set of launcher apps according
 * to the widget style's list-show type. buildUsageList pairs each app with its usage time, label
 * and themed icon, then sorts the rows and puts a total row in front. getItemView renders one row
 * per position from the cached list, so loadData must run before getDataCount or getItemView see
 * anything but the empty initial list.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AppUsageRemoteViewsFactory extends AppWidgetRemoteViewsFactory {

    public AppUsageRemoteViewsFactory(Intent intent) {
        super(intent);
    }

    /**
     * Builds one AppUsageInfo per app in apps order and sorts them by AppUsageInfo's natural
     * ordering. It then inserts a summary row at index 0 whose time is the sum of every per-app
     * time, so two apps with 30 and 45 give a first row of 75. An empty apps list yields only the
     * summary row, with a total of 0.
     */
    public static List<AppUsageInfo> buildUsageList(AppWidget widget, List<ResolveInfo> apps) {
        // 应用使用情况列表
        List<AppUsageStats.AppUsageItem> tempItemUsage;
        // 存储AppUsageInfo
        List<AppUsageInfo> list = new LinkedList<>();
        // 读取所有应用使用情况
        tempItemUsage = AppUsageStats.getAppUsageList(App.appContext, apps);

        // 读取图标包信息
        String iconType;
        // The style's icon pack name is the key into the installed pack map; a name with no entry
        // there falls through to the default icons below.
        iconType = widget.getWidgetStyle().getIconPkgName();

        IconPackInfo iconPackInfo;
        iconPackInfo = new IconPackInfo(App.appContext);
        // 包名列表
        List<String> packageList = new ArrayList<>();
        long totalUsage = 0;

        // Package names are gathered first so the icon lookup below can resolve every app's icon
        // in one call.
        for (ResolveInfo resolveInfo : apps) {
            packageList.add(resolveInfo.activityInfo.applicationInfo.packageName);
        }

        Map<String, IconPackInfo.IconInfo> mIconMap;
        Map<String, IconPackInfo.IconInfo> packIconMap;
        Map<String, IconPackInfo.IconPack> packMap;

        // 获取图标包列表
        packMap = iconPackInfo.getPackMap();
        // 查找选中图标包
        IconPackInfo.IconPack iconPack;
        iconPack = packMap.get(iconType);

        // 找到选中图标包时从图标包读取图标，否则采用默认方法读取图标
        if (iconPack != null) {
            packIconMap = iconPackInfo.getIconsForPack(iconPack, packageList);
        } else {
            packIconMap = iconPackInfo.getDefaultIcons(packageList);
        }

        mIconMap = packIconMap;

        // 遍历应用程序列表，读取应用程序使用情况信息
        for (ResolveInfo resolveInfo : apps) {
            AppUsageInfo itemAppUsageInfo;
            AppUsageStats.AppUsageItem usageItem = null;
            // 获取应用程序包名，作为索引值
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            // 查找和应用程序匹配的使用情况信息
            for (int i = 0; i < tempItemUsage.size(); i++) {
                if (tempItemUsage.get(i).packageName.equals(pkgName)) {
                    usageItem = tempItemUsage.get(i);
                    break;
                }
            }
            // 如果没有找到，则创建一条为0的信息，保证无使用时间程序能够显示
            if (usageItem == null) {
                // A zero-time placeholder keeps apps with no recorded usage in the list instead of
                // dropping them.
                usageItem = new AppUsageStats.AppUsageItem(0, "", "");
            }

            // 获取总时间
            totalUsage += usageItem.usageTime;

            // 获取主题图标
            IconPackInfo.IconInfo iconInfo;
            // The icon map returned above is keyed by package name.
            iconInfo = mIconMap.get(pkgName);

            PackageManager pm = App.appContext.getPackageManager();
            //获取应用程序标签名称
            String name = "";
            // If the package cannot be found, the label stays empty and the row is still added.
            try {
                name = pm.getApplicationLabel(pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // 保存新创建AppUsageInfo
            itemAppUsageInfo = new AppUsageInfo(name, pkgName, iconInfo.getBitmap(), usageItem.usageTime);
            list.add(itemAppUsageInfo);
        }

        // The raw-type cast lets Collections.sort use AppUsageInfo's own ordering. The summary row
        // is inserted only after sorting, so it stays first.
        Collections.sort((List) list);

        Bitmap tempIcon;
        Drawable drawable;
        // The summary row's icon is drawn from the app_usage_icon resource at its intrinsic size
        // onto an ARGB_8888 bitmap; if the drawable comes back null, the row gets a null icon.
        drawable = App.appContext.getDrawable(R.mipmap.app_usage_icon);
        if (drawable == null) {
            tempIcon = null;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            tempIcon = bitmap;
        }
        list.add(0, new AppUsageInfo("使用总计", "", tempIcon, totalUsage));

        return list;
    }

    public static List<AppUsageInfo> loadAppUsage(AppWidget widget) {
        List<ResolveInfo> apps;
        // Show type 0 and any unlisted value use the plain launcher app list. Type 1 keeps only
        // apps that declare an icon and pass the user-app check. Type 2 uses the sorted launcher
        // list.
        switch (widget.getWidgetStyle().getAppListShowType()) {
            default:
            case 0:
                apps = PayResultActivity.Helpers.getLauncherApps();
                break;
            case 1: {
                List<ResolveInfo> tempApps = PayResultActivity.Helpers.queryLauncherApps(App.appContext);
                apps = new ArrayList<>();
                for (ResolveInfo resolveInfo : tempApps) {
                    ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
                    // An icon resource id of 0 means the application declares no icon, so such
                    // entries are skipped before the user-app check.
                    if (applicationInfo.icon == 0) {
                        continue;
                    }
                    if (PayResultActivity.Helpers.isUserApp(applicationInfo)) {
                        apps.add(resolveInfo);
                    }
                }
            }
            break;
            case 2: {
                apps = PayResultActivity.Helpers.getLauncherAppsSorted();
            }
            break;
        }
        return buildUsageList(widget, apps);
    }

    /**
     * Cached rows, replaced as a whole by loadData and read by position when item views are built.
     */
    public List<AppUsageInfo> appUsageList = new ArrayList<>();

    @Override
    public void loadData() {
        appUsageList = loadAppUsage(this.widget);
    }

    @Override
    public int getDataCount() {
        return appUsageList.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        // A fresh row view is built for each position and filled from the cached entry at that
        // index, so position must be below getDataCount.
        ListItemWidgetViews listItemWidgetViews = new ListItemWidgetViews(App.appContext, this.widget);
        listItemWidgetViews.data = appUsageList.get(position);
        listItemWidgetViews.bindData();
        return listItemWidgetViews;
    }
}
