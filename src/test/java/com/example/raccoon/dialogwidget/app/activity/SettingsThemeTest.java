/*
 * Drives the settings and theme screens through Robolectric and checks what they leave behind:
 * preference values, clipboard text, started and stopped services, image files and saved widgets.
 * Theme tests click a preference, then idle the main looper so its dialog is shown, and only then
 * read it through ShadowDialog.getLatestDialog. Reading it before the idle would return an older
 * dialog or none. waitFor polls for results that arrive later, such as the cache-cleaning toast,
 * the widget preview and the applied-widgets toast. Tests that change shared state restore it in
 * finally: the default night mode, the saved WidgetStyle row and the files.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.service.widget.KeepService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import unnamed.AppPaths;
import unnamed.Logger;
import unnamed.ThemeSettingsFragment;
import unnamed.WidgetType;

import start.HomeScreen;

/** A5: the settings pages, cache cleaning and the theme screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsThemeTest {

    /**
     * setup runs the full lifecycle, so the fragment is already in R.id.settings when it is looked
     * up.
     */
    private static SettingsActivity.SettingsFragment openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /**
     * Callers copy something first, because getPrimaryClip gives null while the clipboard is
     * empty.
     */
    private static String clipText() {
        ClipboardManager cm = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void switchedOffSettingIsReadBackByKeepService() {
        // The switch starts on, so one click turns it off. The stored value is then read with a
        // default of true, so a key that was never written fails the check.
        SwitchPreferenceCompat keep = openSettings().findPreference("keep_service");
        keep.performClick();
        assertFalse(keep.isChecked());
        assertFalse(App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE).getBoolean("keep_service", true));
        KeepService.updateService();
        // With the switch off, updateService must start nothing and must stop KeepService. Both
        // checks consume Robolectric's recorded service intents.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(KeepService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void contactEntryIsCopied() {
        openSettings().findPreference("qq_email").performClick();
        assertEquals(App.appContext.getString(R.string.app_email), clipText());
    }

    @Test
    public void cacheCleaningKeepsFilesInUse() throws Exception {
        SettingsActivity.SettingsFragment fragment = openSettings();
        File dir = new File(AppPaths.imgDir);
        dir.mkdirs();
        // One file is referenced by a saved WidgetStyle and the other by nothing, so cleaning has
        // to tell them apart.
        File used = new File(dir, "bg_in_use.png");
        File stray = new File(dir, "left_over.png");
        assertTrue(used.createNewFile() && stray.createNewFile());
        WidgetStyle style = new WidgetStyle();
        style.setImgBgPath(used.getAbsolutePath());
        style.save();
        try {
            fragment.findPreference("clear_cache").performClick();
            // The toast beginning with the cleaning text marks the end of the clean-up, and only
            // after it are the files checked.
            assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("清理")));
            assertTrue(used.exists());
            assertFalse(stray.exists());
        } finally {
            // Removes the saved style row and the kept file so later tests of this JVM find
            // neither. The stray file is already gone once the test passes.
            style.delete();
            used.delete();
        }
    }

    @Test
    public void themeScreenAppliesTheDayOrNightModeTheAppPicked() {
        // App.onCreate picked the delegate from the system's mode (day here); the screen applies it.
        // (Switching to night would make AppCompat recreate every open screen, also those that
        // earlier tests of this JVM left open.)
        int mode = AppCompatDelegate.getDefaultNightMode();
        // FOLLOW_SYSTEM is set first so the assertion shows that ThemeActivity itself applied YES
        // or NO, rather than a mode left over from before.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        try {
            ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            assertEquals(Logger.modeDelegate.night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO,
                    AppCompatDelegate.getDefaultNightMode());
            // Only the night bits of uiMode are compared. The expected value follows the same
            // Logger.modeDelegate.night flag as the mode above.
            assertEquals(Logger.modeDelegate.night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO,
                    activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    @Test
    public void themeRadiusIsStoredExportedAndImported() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ThemeSettingsFragment fragment = (ThemeSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.theme_settings_container);
        ListPreference radius = fragment.findPreference("theme_r_btn");
        // The radius is picked from the list dialog, the name typed into the text dialog.
        radius.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position of "8dp" among the entry values is also used as the row to click. For
        // example, if "8dp" were third in the list, eight would be 2.
        int eight = java.util.Arrays.asList(radius.getEntryValues()).indexOf("8dp");
        entries.performItemClick(entries.getChildAt(eight), eight, eight);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8dp", activity.getSharedPreferences("theme", Context.MODE_PRIVATE).getString("theme_r_btn", null));
        fragment.findPreference("theme_name").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog nameDialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(android.R.id.edit)).setText("海盐");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("海盐", activity.getSharedPreferences("theme", Context.MODE_PRIVATE).getString("theme_name", null));
        assertEquals("海盐", fragment.findPreference("theme_name").getSummary().toString());

        fragment.findPreference("export_btn").performClick();
        String exported = clipText();
        // Export puts the theme on the clipboard between the "!@#" start and "^&*" end markers,
        // with the chosen radius inside.
        assertTrue(exported.startsWith("!@#") && exported.endsWith("^&*") && exported.contains("8dp"));

        // Does what a list pick does, calling the change listener first and setting the value only
        // if it agrees. This moves the radius to 1dp, so the import has something to restore.
        if (radius.callChangeListener("1dp")) radius.setValue("1dp");
        fragment.findPreference("import_btn").performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();   // fill in from the clipboard
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After import, the stored radius and the shown summary both go back to the exported 8dp.
        assertEquals("8dp", activity.getSharedPreferences("theme", Context.MODE_PRIVATE).getString("theme_r_btn", null));
        assertEquals("8dp", radius.getSummary().toString());
    }

    @Test
    public void themeScreenDialogsStartFromTheStoredNameAndRadius() {
        // commit writes synchronously, so the values are stored before the activity reads them.
        App.appContext.getSharedPreferences("theme", Context.MODE_PRIVATE).edit()
                .putString("theme_name", "海盐").putString("theme_r_btn", "8dp").commit();
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ThemeSettingsFragment fragment = (ThemeSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.theme_settings_container);
        assertEquals("8dp", ((ListPreference) fragment.findPreference("theme_r_btn")).getValue());
        assertEquals("海盐", ((EditTextPreference) fragment.findPreference("theme_name")).getText());
    }

    @Test
    public void recreatedThemeScreenShowsOneSettingsFragment() {
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        // recreate tears the activity down and rebuilds it from saved state. A restored fragment
        // plus a newly added one would make the count two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ThemeActivity activity = controller.get();
        long shown = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ThemeSettingsFragment).count();
        assertEquals("settings fragments after re-creation", 1, shown);
        ThemeSettingsFragment fragment = (ThemeSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.theme_settings_container);
        // The one surviving fragment must also have built its preference list.
        assertTrue(fragment.getListView().getAdapter().getItemCount() > 0);
    }

    @Test
    public void themeDialogsRejectMalformedInput() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        ThemeSettingsFragment fragment = (ThemeSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.theme_settings_container);
        // Import: the end marker comes before the start marker.
        fragment.findPreference("import_btn").performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText("^&*{}!@#");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未检测到主题配置信息", ShadowToast.getTextOfLatestToast());

        // Alpha: a number beyond int range is out of range, and the bubble colour stays.
        String colour = activity.getSharedPreferences("theme", Context.MODE_PRIVATE).getString("theme_color_btn", null);
        fragment.findPreference("theme_color_alpha_btn").performClick();
        dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText("3000000000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("透明度值在 0 ～ 255 之间", ShadowToast.getTextOfLatestToast());
        assertEquals(colour, activity.getSharedPreferences("theme", Context.MODE_PRIVATE).getString("theme_color_btn", null));
    }

    @Test
    public void themeIsPreviewedAndAppliedToPlacedWidgets() {
        // Places widget 4242 of type TEXT and passes it to the screen as the
        // AW_PROVIDER_WIDGET_DATA extra.
        AppWidget widget = HomeScreen.place(4242, WidgetType.TEXT);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class,
                new Intent(App.appContext, ThemeActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)).setup().get();
        // Exactly one child in rootLayout means the widget's preview has been added.
        assertTrue(waitFor(() -> activity.rootLayout.getChildCount() == 1));   // the widget's preview
        // It shows over the wallpaper strip; the toolbar and the settings stay.
        assertNotNull(activity.findViewById(R.id.toolbar));
        assertNotNull(activity.findViewById(R.id.theme_settings_container));

        ThemeSettingsFragment fragment = (ThemeSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.theme_settings_container);
        ListPreference radius = fragment.findPreference("theme_r_btn");
        if (radius.callChangeListener("12dp")) radius.setValue("12dp");
        fragment.findPreference("done_btn").performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the done dialog applies the theme to placed widgets, and the toast reports
        // the count, here 1.
        assertTrue(waitFor(() -> "已应用到1个小部件".equals(ShadowToast.getTextOfLatestToast())));
        // Reloads the widget with its associations loaded (the true argument), so its style is
        // read back from the database. The "12dp" choice must be saved as the int 12.
        assertEquals(12, LitePal.find(AppWidget.class, widget.getId(), true).getWidgetStyle().getRoundRadius());
        widget.delete();
    }

    /**
     * Up to 200 rounds of a 25 ms sleep followed by a main-looper idle, about 5 seconds in all. An
     * interrupt gives false, and the condition is checked once more after the loop.
     */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
