/*
 * Keeps a shared static list of activities and finishes each one whose runtime class name equals
 * the given name, logging every finish.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>(20);

    public static void finishActivityByName(String name) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(name)) {
                Logger.instance.info("finish:" + name);
                activity.finish();
            }
        }
    }
}
