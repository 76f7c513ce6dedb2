package unnamed;

/**
 * The screen that hosts ThemeSettingsFragment (ThemeActivity): the fragment refreshes it after a
 * theme change.
 */
public interface ThemeContract {
}
