/*
 * Builds the theme settings screen around a private "theme" preferences file holding bubble color,
 * font color, corner radius and theme name. Color swatches and a bubble preview are drawn as
 * preference icons. Each preference is wired to an input dialog or change handler that validates,
 * saves and asks the host ThemeActivity to refresh. The screen can copy the stored theme to the
 * clipboard wrapped in the markers ImportDialogCallback looks for, and can apply it in a
 * background task to every widget still on screen. The static readPref and writePref helpers and
 * both drawable builders are shared with the alpha and import callbacks.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.ThemeActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class ThemeSettingsFragment extends BasePreferenceFragment {

    /**
     * Both are set in onCreatePreferences; readPref, writePref and ThemeConfig use them, so none
     * of these work before that call has run.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Set only by the one-argument constructor; each refresh call casts it to ThemeActivity, so at
     * run time it has to be one.
     */
    public ThemeContract host;
    /**
     * Holds the entries of the theme_radius_values array; ImportDialogCallback accepts an imported
     * radius only if it is one of them.
     */
    public static List<String> presetColors = new ArrayList<>();

    static {
        // Runs when the class loads, so App.appContext must already be set by then.
        Resources resources = App.appContext.getResources();
        String[] preset_colors = resources.getStringArray(R.array.theme_radius_values);
        presetColors = Arrays.asList(preset_colors);
    }

    public ThemeSettingsFragment() {
    }

    public ThemeSettingsFragment(ThemeContract host) {
        this.host = host;
    }

    /**
     * Reads the string stored under the preference's key. The default must match every other read
     * of that key, for example #e0f2f1 for the bubble color.
     */
    public static String readPref(ThemeSettingsFragment fragment, Preference preference, String defaultValue) {
        return fragment.prefs.getString(preference.getKey(), defaultValue);
    }

    public static void writePref(ThemeSettingsFragment fragment, Preference preference, String value) {
        // apply() writes to disk asynchronously but updates the in-memory values at once, so a
        // readPref right after this sees the new value.
        fragment.editor.putString(preference.getKey(), value).apply();
    }

    //生成气泡drawable，圆角取自radiusStr
    public final GradientDrawable makeBubbleDrawable(@NonNull String colorStr, @NonNull String radiusStr) {
        //dp 转 px
        int size = PayResultActivity.Helpers.dpToPx(App.appContext, 32.0F);
        // Expects an integer followed by "dp": "12dp" becomes 12 and is then converted to pixels.
        // Any other form, such as "12.5dp", throws NumberFormatException.
        int radius = Integer.parseInt(radiusStr.replace("dp", ""));
        radius = PayResultActivity.Helpers.dpToPx(App.appContext, radius);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);//设置圆角
        drawable.setSize(size, size);
        drawable.setStroke(2, Color.GRAY);
        // Color.parseColor accepts #RRGGBB and #AARRGGBB and throws IllegalArgumentException on
        // other strings.
        drawable.setColor(Color.parseColor(colorStr));
        return drawable;
    }

    public final GradientDrawable makeSwatchDrawable(@NonNull String colorStr) {
        int size = PayResultActivity.Helpers.dpToPx(App.appContext, 32.0F);
        GradientDrawable drawable = new GradientDrawable();
        // A corner radius equal to the full side exceeds half of it, so the swatch is drawn as a
        // circle instead of a rounded square.
        drawable.setCornerRadius(size);//设置圆角
        drawable.setSize(size, size);
        drawable.setStroke(2, Color.GRAY);
        drawable.setColor(Color.parseColor(colorStr));
        return drawable;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager prefsConfig = getPreferenceManager();
        // The file name and mode are set before setPreferencesFromResource, so the inflated
        // preferences persist into the same private "theme" file that prefs reads.
        prefsConfig.setSharedPreferencesName("theme");
        // With no data store, preferences persist through SharedPreferences, which readPref and
        // writePref depend on.
        prefsConfig.setPreferenceDataStore(null);
        prefsConfig.setSharedPreferencesMode(Context.MODE_PRIVATE);
        prefsConfig.setPreferenceDataStore(null);
        prefs = prefsConfig.getSharedPreferences();
        editor = prefs.edit();
        setPreferencesFromResource(R.xml.pref_theme, rootKey);

        Preference theme_name = findPreference("theme_name");
        Preference theme_color_btn = findPreference("theme_color_btn");
        Preference theme_color_alpha_btn = findPreference("theme_color_alpha_btn");
        Preference theme_font_color_btn = findPreference("theme_font_color_btn");
        ListPreference theme_r_btn = (ListPreference)findPreference("theme_r_btn");
        Preference done_btn = findPreference("done_btn");
        Preference import_btn = findPreference("import_btn");
        Preference export_btn = findPreference("export_btn");

        // Icons and summaries start from stored values, with the same defaults used by the
        // dialogs, ThemeConfig and the apply task.
        String theme_color_btn_value = readPref(this, theme_color_btn, "#e0f2f1");
        GradientDrawable colorBtn = makeSwatchDrawable(theme_color_btn_value);
        theme_color_btn.setIcon(colorBtn);
        String theme_font_color_btn_value = readPref(this, theme_font_color_btn, "#607d8b");
        GradientDrawable fontBtn = makeSwatchDrawable(theme_font_color_btn_value);
        theme_font_color_btn.setIcon(fontBtn);


        // This must be a preset such as 4dp, since makeBubbleDrawable parses the number out of it.
        String theme_r_btn_value = readPref(this, theme_r_btn, "4dp");
        theme_r_btn_value = readPref(this, theme_r_btn, theme_r_btn_value);
        String theme_color_btn_default = readPref(this, theme_color_btn, "#e0f2f1");
        GradientDrawable roundRadiusBtn = makeBubbleDrawable(theme_color_btn_default, theme_r_btn_value);
        theme_r_btn.setIcon(roundRadiusBtn);


        theme_name.setSummary(readPref(this, theme_name, "默认主题"));

        String color_value = readPref(this, theme_color_btn, "#e0f2f1");
        theme_color_btn.setSummary(color_value);
        //颜色的透明度值
        int alpha = PayResultActivity.Helpers.alphaOf(color_value);
        theme_color_alpha_btn.setSummary(alpha + "");

        theme_font_color_btn.setSummary(readPref(this, theme_font_color_btn, "#607d8b"));

        theme_r_btn.setSummary(readPref(this, theme_r_btn, "4dp"));

        theme_name.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                String prefVal = newValue.toString();
                // An empty name returns false, so the change is rejected and not persisted.
                if (!TextUtils.isEmpty(prefVal)) {
                    preference.setSummary(prefVal);
                    return true;
                }
                return false;
            }
        });
        theme_color_btn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(@NonNull Preference nowPreference) {
                SingleInputDialog dialog = new SingleInputDialog(getContext());
                String showLabel = nowPreference.getTitle().toString();
                dialog.setTitle(showLabel);
                dialog.setPositiveButton("确定", null);
                dialog.setNegativeButton("色库", null);
                dialog.setNeutralButton("剪贴板填入", null);
                // These methods handle the buttons whose click listeners were left null above.
                dialog.listener = new SingleInputDialog.InputDialogListener() {
                    @Override
                    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText edt) {
                        String input = edt.getText().toString();
                        //校验颜色代码
                        if (!PayResultActivity.Helpers.isValidColor(input)) {
                            FrameWorkWidget.sendToast("填写准确的颜色代码");
                            return;
                        }
                        // A pasted #AARRGGBB code changes alpha too, so the alpha summary is
                        // recomputed from the new color.
                        int alpha = PayResultActivity.Helpers.alphaOf(input);
                        GradientDrawable swatchDrawable = makeSwatchDrawable(input);
                        nowPreference.setIcon(swatchDrawable);
                        nowPreference.setSummary(input);
                        theme_color_alpha_btn.setSummary(alpha + "");
                        ((ThemeActivity)ThemeSettingsFragment.this.host).refresh();
                        writePref(ThemeSettingsFragment.this, nowPreference, input);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText edt) {
                        // Opens the color library screen without closing this dialog.
                        MdColorActivity.start();
                    }

                    @Override
                    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText edt) {
                        // Same paste logic as the import dialog: only the first item's text is
                        // used, and the field is untouched on an empty clip.
                        ClipboardManager manager = (ClipboardManager)App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = manager.getPrimaryClip();
                        if (clipData == null || clipData.getItemCount() <= 0) {
                            FrameWorkWidget.sendToast("剪贴板没有任何内容");
                            return;
                        }
                        CharSequence text = clipData.getItemAt(0).getText();
                        if (text != null) {
                            edt.setText(text.toString());
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                };
                // Limits the field to a single line, which fits one color code.
                dialog.input.setMaxLines(1);
                dialog.show();
                return true;
            }
        });
        // Alpha editing needs the color and radius preferences because a new alpha rewrites the
        // stored color and the radius preview.
        theme_color_alpha_btn.setOnPreferenceClickListener(new AlphaInputListener(this, theme_color_btn, theme_r_btn));
        theme_font_color_btn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference nowPreference) {
                SingleInputDialog dialog = new SingleInputDialog(getContext());
                String showLabel = nowPreference.getTitle().toString();
                dialog.setTitle(showLabel);
                dialog.setPositiveButton("确定", null);
                dialog.setNegativeButton("色库", null);
                dialog.setNeutralButton("剪贴板填入", null);
                dialog.listener = new SingleInputDialog.InputDialogListener() {
                    @Override
                    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText edt) {
                        String input = edt.getText().toString();
                        if (!PayResultActivity.Helpers.isValidColor(input)) {
                            FrameWorkWidget.sendToast("填写正确的颜色代码");
                            return;
                        }
                        GradientDrawable swatchDrawable = makeSwatchDrawable(input);
                        nowPreference.setIcon(swatchDrawable);
                        // Unlike the bubble color, the font color has no alpha summary and does
                        // not affect the radius preview.
                        theme_font_color_btn.setSummary(input);
                        writePref(ThemeSettingsFragment.this, nowPreference, input);
                        ((ThemeActivity)ThemeSettingsFragment.this.host).refresh();

                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText edt) {
                        MdColorActivity.start();
                    }

                    @Override
                    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText edt) {
                        ClipboardManager manager = (ClipboardManager)App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = manager.getPrimaryClip();
                        if (clipData == null || clipData.getItemCount() <= 0) {
                            FrameWorkWidget.sendToast("剪贴板没有任何内容");
                            return;
                        }
                        CharSequence text = clipData.getItemAt(0).getText();
                        if (text != null) {
                            edt.setText(text.toString());
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                };
                dialog.show();
                return true;
            }
        });
        theme_r_btn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the chosen entry value, such as 4dp; returning true lets the
                // ListPreference store it.
                String prefVal = newValue.toString();
                Logger.instance.log(prefVal);
                // The preview combines the stored bubble color with the newly chosen radius.
                GradientDrawable bubbleDrawable = makeBubbleDrawable(
                        readPref(ThemeSettingsFragment.this, theme_color_btn, "#e0f2f1"),
                        prefVal);
                preference.setIcon(bubbleDrawable);
                preference.setSummary(prefVal);
                ((ThemeActivity)ThemeSettingsFragment.this.host).refresh();
                return true;
            }
        });

        done_btn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Asks for confirmation before the style of every live widget is overwritten.
                AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(getContext());
                dialog.setMessage("将该主题应用到所有小部件中？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ProgressDialog progressDialog = new ProgressDialog(getContext());
                                progressDialog.setMessage("应用主题中...");
                                // onStart shows progress and closes the confirm dialog,
                                // loadInBackground does the database work, and onFinish or onError
                                // closes the progress dialog.
                                new CallbackTask<>(new CallbackTask.Callback2() {
                                    @Override
                                    public void onStart() {
                                        progressDialog.show();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public Object loadInBackground(Object[] params) {
                                        List<Integer> allWidgetIds = FrameWorkWidget.getAllWidgetIds();
                                        // Eager loading fills each row's associated WidgetStyle,
                                        // which getWidgetStyle reads below.
                                        List<AppWidget> appWidgets = LitePal.findAll(AppWidget.class, true);
                                        for (AppWidget widget : appWidgets) {
                                            Integer widgetId = widget.getAppWidgetId();
                                            // Rows whose id is not among those from
                                            // getAllWidgetIds are skipped and left unchanged.
                                            if (allWidgetIds.contains(widgetId)) {
                                                WidgetStyle widgetStyle = widget.getWidgetStyle();
                                                // These keys are written out literally and must
                                                // match the preference keys looked up in
                                                // onCreatePreferences, with the same defaults.
                                                widgetStyle.setBubbleColor(prefs.getString("theme_color_btn", "#e0f2f1"));
                                                widgetStyle.setFontColor(prefs.getString("theme_font_color_btn", "#607d8b"));
                                                // A radius string such as 4dp goes through
                                                // ThemeActivity.parseDp before it is stored.
                                                widgetStyle.setRoundRadius(ThemeActivity.parseDp(prefs.getString("theme_r_btn", "4dp")));
                                                // Saves the updated style row first, then pushes the
                                                // widget to the screen.
                                                widgetStyle.update(widgetStyle.getId());
                                                FrameWorkWidget.sendRemoteViewUpdate(widget);
                                            }
                                        }

                                        // Reports how many ids getAllWidgetIds returned, not how
                                        // many rows were updated: 3 live ids with only 2 matching
                                        // rows still shows 3.
                                        return allWidgetIds.size();
                                    }

                                    @Override
                                    public void onError(Exception exception) {
                                        progressDialog.dismiss();
                                        FrameWorkWidget.sendToast("发生异常:" + exception.getMessage());
                                    }

                                    @Override
                                    public void onFinish(Object result) {
                                        // The result is the Integer returned by loadInBackground.
                                        Integer size = (Integer) result;
                                        progressDialog.dismiss();
                                        FrameWorkWidget.sendToast("已应用到" + size + "个小部件");
                                    }
                                }).execute(new Void[0]);
                            }
                        });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
                return true;
            }
        });
        import_btn.setOnPreferenceClickListener(new ImportClickListener(this, theme_name, theme_color_btn, theme_font_color_btn, theme_color_alpha_btn, theme_r_btn));

        export_btn.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Takes the stored values, not any text still typed into an open dialog.
                ThemeConfig config = new ThemeConfig(theme_name, theme_color_btn, theme_font_color_btn, theme_r_btn);
                MessageEncoder encoder = new MessageEncoder();
                String encoded = encoder.encode(config);
                // Wraps the encoded text in the start and end markers ImportDialogCallback
                // searches for, so it can still be found inside surrounding shared text.
                encoded = String.format("%s%s%s", "!@#", encoded, "^&*");
                Logger.instance.log(encoded);
                ClipboardManager clipboardManager = (ClipboardManager)App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces whatever the clipboard held before.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", encoded));
                Toast.makeText(App.appContext, "主题配置已复制，快分享给其他人吧", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * As an inner class, its constructor reads the enclosing fragment's prefs;
     * ImportDialogCallback decodes into these four fields and checks them.
     */
    public class ThemeConfig {
        public String themeName;
        public String bubbleColor;
        public String fontColor;
        public String roundRadius;

        /**
         * Each field takes the value stored under that preference's key, or the same default the
         * settings screen shows.
         */
        public ThemeConfig(Preference theme_name, Preference theme_color_btn, Preference theme_font_color_btn, Preference theme_r_btn) {
            themeName = prefs.getString(theme_name.getKey(), "默认主题");
            bubbleColor = prefs.getString(theme_color_btn.getKey(), "#e0f2f1");
            fontColor = prefs.getString(theme_font_color_btn.getKey(), "#607d8b");
            roundRadius = prefs.getString(theme_r_btn.getKey(), "4dp");
        }
    }

}
