package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons of an activity's window between dark (on a light bar) and light.
 * darkHolder and lightHolder each hold the helper that AppBaseActivity uses for its screens.
 */
public class StatusBarHelper {
    public static final Holder darkHolder = new Holder(new StatusBarHelper());
    public static final Holder lightHolder = new Holder(new StatusBarHelper());

    public static class Holder {
        public final Object instance;

        public Holder(Object instance) {
            this.instance = instance;
        }
    }

    public void setStatusBarDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
