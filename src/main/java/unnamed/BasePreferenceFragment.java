package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the app's preference screens (the theme settings, a check-in's details): androidx's
 * PreferenceFragmentCompat, whose onCreatePreferences each screen fills from its XML.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
}
