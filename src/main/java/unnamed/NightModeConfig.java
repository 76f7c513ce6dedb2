package unnamed;

import android.app.Application;

/** The night-mode setting that App.onCreate fills in: the application and its mode. */
public class NightModeConfig {
    public Application application;
    public NightMode mode;
}
