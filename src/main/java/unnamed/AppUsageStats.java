/*
 * Totals how long each listed app was in the foreground, in milliseconds, by replaying
 * UsageStatsManager activity events between two timestamps. getAppUsageList turns resolve infos
 * into package names and asks queryUsage for the span from
 * PayResultActivity.Helpers.startOfToday() to now. queryUsage keeps one UsageState per activity
 * class name. It opens a state on a resume and closes it on a pause or the next resume, adding
 * each closed span to that package's AppUsageItem, which it finds with indexOfPackage. A stop only
 * records its timestamp and marks the state RESUMED_HIBERNATED.
 */
package unnamed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.alipay.sdk.app.PayResultActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppUsageStats {
    /**
     * Collects each entry's application package name, keeping duplicates, and delegates to
     * queryUsage; the result holds only packages that had at least one counted span in the range.
     */
    public static List<AppUsageItem> getAppUsageList(Context context, List<ResolveInfo> appList) {
        Long startDate = PayResultActivity.Helpers.startOfToday();

        Long endDate = System.currentTimeMillis();
        ArrayList<String> appPackList = new ArrayList<>();
        for (ResolveInfo item : appList) {
            appPackList.add(item.activityInfo.applicationInfo.packageName);
        }
        return queryUsage(context, startDate, endDate, appPackList);
    }

    /**
     * Items appear in the order in which each package first closed a span. Example: a resume at
     * 1000 and a pause at 4000 of the same activity add 3000 ms to its package.
     */
    public static List<AppUsageItem> queryUsage(Context context, Long startTime, Long endTime, List<String> appPackList) {
        UsageStatsManager usageManager = (UsageStatsManager)
                context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents usageEvents = usageManager.queryEvents(startTime, endTime);
        ArrayList<AppUsageItem> appUsageList = new ArrayList<>();
        // Open spans are keyed by activity class name, so two activities of one package are
        // tracked apart but add to one total.
        HashMap<String, AppUsageStats.UsageState> usageMap = new HashMap<>();
        // Counts every pause among the listed packages, matched or not; it equals 1 only at the
        // first such pause of the whole query, the only unmatched pause that is credited.
        int count = 0;
        while (usageEvents.hasNextEvent()) {
            // getNextEvent overwrites the object it is given, so each iteration fills a fresh one.
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            // Events of packages not in the list are dropped before any state changes.
            if (!appPackList.contains(event.getPackageName())) {
                continue;
            }
            switch (event.getEventType()) {
                case UsageEvents.Event.ACTIVITY_RESUMED:
                    if (usageMap.containsKey(event.getClassName())) {
                        UsageState usageItem = usageMap.get(event.getClassName());
                        // A second resume with no pause in between closes the earlier span at this
                        // resume's timestamp.
                        if (usageItem.state == AppUsageStats.UsageState.RESUMED) {
                            int idx = indexOfPackage(appUsageList, event.getPackageName());
                            if (idx == -1) {
                                appUsageList.add(new AppUsageItem(event.getTimeStamp() - usageItem.startTime, getAppLabel(context, event.getPackageName()),
                                        event.getPackageName()));
                            } else {
                                AppUsageItem listItem = appUsageList.get(idx);
                                listItem.usageTime = listItem.usageTime + (event.getTimeStamp() - usageItem.startTime);
                            }
                        } else if (usageItem.state == AppUsageStats.UsageState.RESUMED_HIBERNATED) {
                            // For a resumed activity that was since stopped, the span ends at the
                            // recorded stop time; for example, start 1000 and stop 2500 add 1500.
                            int idx = indexOfPackage(appUsageList, event.getPackageName());
                            if (idx == -1) {
                                appUsageList.add(new AppUsageItem(usageItem.totalTime - usageItem.startTime, getAppLabel(context, event.getPackageName()),
                                        event.getPackageName()));
                            } else {
                                AppUsageItem listItem = appUsageList.get(idx);
                                listItem.usageTime = listItem.usageTime + (usageItem.totalTime - usageItem.startTime);
                            }
                        }
                        // In every case the old state is replaced by a fresh RESUMED span that
                        // starts at this event.
                        usageMap.remove(event.getClassName());
                        usageItem = new AppUsageStats.UsageState(event.getTimeStamp(), 0L, event.getPackageName(), AppUsageStats.UsageState.RESUMED);
                        usageMap.put(event.getClassName(), usageItem);
                    } else {
                        AppUsageStats.UsageState usageItem = new AppUsageStats.UsageState(event.getTimeStamp(), 0L, event.getPackageName(), AppUsageStats.UsageState.RESUMED);
                        usageMap.remove(event.getClassName());
                        usageMap.put(event.getClassName(), usageItem);
                    }
                    break;
                case UsageEvents.Event.ACTIVITY_PAUSED:
                    count += 1;
                    if (usageMap.containsKey(event.getClassName())) {
                        UsageState usageItem = usageMap.get(event.getClassName());
                        // A pause ends an open span at the pause time even when a stop was
                        // recorded before it, so totalTime is not used here.
                        if (usageItem.state == AppUsageStats.UsageState.RESUMED || usageItem.state == AppUsageStats.UsageState.RESUMED_HIBERNATED) {
                            int idx = indexOfPackage(appUsageList, event.getPackageName());
                            if (idx == -1) {
                                appUsageList.add(new AppUsageItem(event.getTimeStamp() - usageItem.startTime, getAppLabel(context, event.getPackageName()),
                                        event.getPackageName()));
                            } else {
                                AppUsageItem listItem = appUsageList.get(idx);
                                listItem.usageTime = listItem.usageTime + (event.getTimeStamp() - usageItem.startTime);
                            }
                        }
                        // With the entry gone, a later pause of the same class and no resume in
                        // between adds nothing unless it is the query's first pause.
                        usageMap.remove(event.getClassName());
                    } else if (count == 1) {
                        // first pause without a known resume: count from the start of the range
                        int idx = indexOfPackage(appUsageList, event.getPackageName());
                        if (idx == -1) {
                            // Example: with startTime 1000 and the first pause at 6000, the
                            // package gains 5000 ms.
                            appUsageList.add(new AppUsageItem(event.getTimeStamp() - startTime, getAppLabel(context, event.getPackageName()),
                                    event.getPackageName()));
                        } else {
                            AppUsageItem listItem = appUsageList.get(idx);
                            listItem.usageTime = listItem.usageTime + (event.getTimeStamp() - startTime);
                        }
                    }
                    break;
                // A stop only marks a RESUMED span, and its time counts once a later pause or
                // resume closes it; a stop for an unknown or already stopped class is ignored.
                case UsageEvents.Event.ACTIVITY_STOPPED:
                    if (usageMap.containsKey(event.getClassName())) {
                        UsageState usageItem = usageMap.get(event.getClassName());
                        if (usageItem.state == AppUsageStats.UsageState.RESUMED) {
                            usageItem.totalTime = event.getTimeStamp();
                            usageItem.state = AppUsageStats.UsageState.RESUMED_HIBERNATED;
                        }
                    }
                    break;
            }
        }
        // Spans still open when the events run out add no time.
        return appUsageList;
    }

    public static class AppUsageItem {
        public String packageName;
        //milliseconds
        public long usageTime;

        public AppUsageItem(long usageTime, String appName, String packageName) {
            this.usageTime = usageTime;
            this.packageName = packageName;
        }
    }

    /**
     * Returns the app's label from PackageManager, or an empty string after printing the stack
     * trace when the package is not found.
     */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String result = "";
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence sequence = pm.getApplicationLabel(info);
            result = sequence.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Linear search by exact package name; returns -1 when absent.
     */
    public static int indexOfPackage(List<AppUsageItem> list, String packageName) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).packageName.equals(packageName))
                return i;
        }
        return -1;
    }

    public static class UsageState {
        // activity was resumed at startTime
        static final int RESUMED = 1;
        // resumed activity that was stopped afterwards; totalTime holds the stop timestamp
        static final int RESUMED_HIBERNATED = 100;

        public Long startTime;
        /**
         * Holds the stop timestamp once the state is RESUMED_HIBERNATED; queryUsage creates states
         * with 0 here.
         */
        public Long totalTime;
        public int state;

        public UsageState(Long startTime, Long totalTime, String packageName, int state) {
            this.startTime = startTime;
            this.totalTime = totalTime;
            this.state = state;
        }
    }
}
