package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The settings page that asked for a version check; VersionCheckTask shows its answer there.
 */
public class VersionListener implements ListenerHolder.Listener {
    public final Fragment host;

    public VersionListener(Fragment host) {
        this.host = host;
    }
}
