package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Night or day for every AppCompat screen. App.onCreate picks one (Logger.onDelegate or
 * offDelegate); each AppBaseActivity tells it its class name when it is created and destroyed.
 */
public class NightModeDelegate {
    public final boolean night;

    public NightModeDelegate(boolean night) {
        this.night = night;
    }

    /** Applies the mode; AppCompat changes nothing when it is already in force. */
    public void update(String className) {
        Logger.instance.info((night ? "night: " : "day: ") + className);
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
