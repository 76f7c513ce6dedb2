package unnamed;

import android.content.res.Configuration;

/** Whether the system is in dark mode, read from the application that Logger.config holds. */
public class DarkModeSupport {
    public static final boolean dark = (Logger.config.application.getResources().getConfiguration().uiMode
            & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}
