/*
 * Opens a numeric input dialog for the alpha preference and hands the result to
 * AlphaDialogCallback. It passes itself along so the callback can reach the fragment and the color
 * and radius preferences, whose stored value and icons change with alpha.
 */
package unnamed;

import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

/***
 ***《透明度》配置
 ******/
public class AlphaInputListener implements Preference.OnPreferenceClickListener {
    public final ThemeSettingsFragment fragment;
    public final Preference colorPref;
    public final ListPreference radiusPref;

    public AlphaInputListener(ThemeSettingsFragment fragment, Preference theme_color_btn, ListPreference theme_r_btn) {
        //持有=====> ThemeSettingsFragment、colorPref、radiusPref
        this.fragment = fragment;
        this.colorPref = theme_color_btn;
        this.radiusPref = theme_r_btn;
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference nowPreference) {
        SingleInputDialog dialog = new SingleInputDialog(fragment.getContext());
        String showLabel = nowPreference.getTitle().toString();
        dialog.setTitle(showLabel);
        dialog.setPositiveButton("确定", null);
        // The clicked preference goes along so the callback can put the new alpha in its summary.
        dialog.listener = new AlphaDialogCallback(this, nowPreference);
        dialog.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.show();
        // Returning true marks the click as handled.
        return true;
    }
}
