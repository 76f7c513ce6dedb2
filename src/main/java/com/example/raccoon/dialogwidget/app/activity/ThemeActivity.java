/*
 * Shows a theme screen with a preview image, a progress bar and a settings fragment placed into
 * its container. On start it always runs a wallpaper-crop task. It runs the theme-load task only
 * when the intent carries a widget that FrameWorkWidget still reports as present, and refresh can
 * run that load again later.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.CallbackTask;
import unnamed.ThemeContract;
import unnamed.ThemeLoadTask;
import unnamed.ThemeSettingsFragment;
import unnamed.WallpaperCropTask;

public class ThemeActivity extends AppBaseActivity implements ThemeContract {

    public LinearLayout rootLayout;
    public ContentLoadingProgressBar progressBar;
    public AppWidget appWidget;
    public ImageView previewImage;

    /**
     * Removes every "dp" and parses what remains as an int, so "12dp" gives 12. A zero becomes 1,
     * so "0dp" gives 1, while "-3dp" stays -3. Text that is not a number throws
     * NumberFormatException.
     */
    public static int parseDp(String dpString) {
        int value = Integer.parseInt(dpString.replace("dp", ""));
        return value == 0 ? 1 : value;
    }

    public void refresh() {
        // Each call wraps a new ThemeLoadTask in a new CallbackTask.
        new CallbackTask<>(new ThemeLoadTask(this)).execute();
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    public void initViews() {
        previewImage = findViewById(R.id.theme_preview_image);
        progressBar = findViewById(R.id.theme_progress);
        rootLayout = findViewById(R.id.theme_root);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction builder = manager.beginTransaction();
        // The fragment receives this activity, and commit schedules the replace instead of running
        // it at once.
        builder.replace(R.id.theme_settings_container, new ThemeSettingsFragment(this));
        builder.commit();
    }

    @Override
    public void initData() {
        // The crop task starts before the widget check, so it runs even when no widget extra is
        // present.
        new CallbackTask<>(new WallpaperCropTask(this)).execute();
        appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (appWidget != null && FrameWorkWidget.hasAppWidget(appWidget.getAppWidgetId())) {
            refresh();
        }
    }

    @Override
    public void onBtnClick(View view) {
    }

}
