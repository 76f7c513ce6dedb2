/*
 * Opens the theme import dialog and passes itself to ImportDialogCallback. That callback reads the
 * fragment and the preferences held here to store and show an imported theme.
 */
package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public class ImportClickListener implements Preference.OnPreferenceClickListener {
    public final ThemeSettingsFragment fragment;
    public final Preference themeNamePref;
    public final Preference colorPref;
    public final Preference fontColorPref;
    /**
     * On import this preference only gets a summary, since alpha is derived from the bubble color.
     */
    public final Preference alphaPref;
    public final ListPreference radiusPref;

    public ImportClickListener(ThemeSettingsFragment fragment, Preference theme_name, Preference theme_color_btn, Preference theme_font_color_btn, Preference theme_color_alpha_btn, ListPreference theme_r_btn) {
        this.fragment = fragment;
        this.themeNamePref = theme_name;
        this.colorPref = theme_color_btn;
        this.fontColorPref = theme_font_color_btn;
        this.alphaPref = theme_color_alpha_btn;
        this.radiusPref = theme_r_btn;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SingleInputDialog dialog = new SingleInputDialog(fragment.getContext());
        String showLabel = preference.getTitle().toString();
        dialog.setTitle(showLabel);
        // Button listeners are null because ImportDialogCallback, set as dialog.listener below,
        // handles all three buttons.
        dialog.setPositiveButton("导入", null);
        dialog.setNegativeButton("取消", null);
        // The neutral button's callback pastes the clipboard's first text item into the input
        // field.
        dialog.setNeutralButton("剪贴板填入", null);
        dialog.listener = new ImportDialogCallback(this);
        dialog.input.setHint("自动识别主题配置信息");
        dialog.show();
        return true;
    }
}
