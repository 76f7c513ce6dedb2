/*
 * Runs the design screen for one home-screen widget. It takes the widget record from the launching
 * intent and checks that the framework still knows its id. It then reloads the record from LitePal
 * by its database id and builds one tab page for each item returned by the provider class named in
 * the widget's type. A local broadcast receiver, registered in initViews, reacts to three actions:
 * it refreshes the preview, forces a scheduled update, or pushes remote views. The static
 * appWidget field is shared by initData, the menu handlers, the receiver and onResume, and
 * initData relies on initViews having filled it first.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.service.widget.ScheduleService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.InvocationTargetException;

import org.litepal.LitePal;

import unnamed.AlertDialogBuilderHolder;
import unnamed.WidgetItemsProvider;
import unnamed.ModuleCatalog;
import unnamed.FinishActivityClickListener;
import unnamed.Logger;
import unnamed.ActivityDialog;
import unnamed.WidgetType;
import unnamed.CallbackTask;
import unnamed.WidgetLoadCallback;
import unnamed.LocalBroadcaster;
import unnamed.WallpaperLoadTask;
import unnamed.TabPagerAdapter;
import unnamed.WidgetPage;

public class WidgetDesignActivity extends AppBaseActivity  implements Toolbar.OnMenuItemClickListener {

    /**
     * 当前数据
     */
    public static AppWidget appWidget;
    /**
     * Set once the missing-widget dialog has been shown, so that later onResume calls don't open
     * another one on top of it.
     */
    private boolean invalidDialogShown;

    public ImageView previewImage;
    public ContentLoadingProgressBar progressBar;
    public LinearLayout contentLayout;

    public DesignWidgetActionReceiver actionReceiver;
    public LocalBroadcaster localReceiverRegistry;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_widget_design;
    }

    @Override
    public int getToolbarId() {
        return R.id.widget_design_toolbar;
    }

    @Override
    public void initViews() {
        previewImage = findViewById(R.id.widget_preview_image);
        progressBar = findViewById(R.id.widget_design_loader);
        contentLayout = findViewById(R.id.widget_design_page_content);

        // May be null when the extra is absent; initData and onResume both test for null before
        // using it.
        appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");

        localReceiverRegistry = LocalBroadcaster.getInstance(this);
        actionReceiver = new DesignWidgetActionReceiver();

        //广播,接受小部件改变通知
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("ACTION_APPWIDGET_UPDATE_FINISH");
        actionFilter.addAction("ACTION_APPWIDGET_UPDATE_DATA");
        actionFilter.addAction("ACTION_APPWIDGET_UPDATE_REMOTE_VIEW");
        // Registered on the local broadcaster rather than the system, and removed again in
        // onDestroy.
        localReceiverRegistry.registerReceiver(actionReceiver, actionFilter);


    }

    @Override
    public void initData() {

        // With no record, or with a widget id the framework no longer holds, no pages are built;
        // onResume then shows the exit dialog instead.
        if (appWidget == null || !FrameWorkWidget.hasAppWidget(appWidget.getAppWidgetId())) {
            return;
        }

        final long widgetId = appWidget.getId();
        new CallbackTask<>(new WallpaperLoadTask(this)).execute();
        // Replaces the intent copy with the stored row of the same database id; the true flag asks
        // LitePal to load the row's associated models eagerly as well.
        appWidget = LitePal.find(AppWidget.class, widgetId, true);
        final WidgetType typeInfo = WidgetType.findByType(appWidget.getAppWidgetType());
        toolbar.setOnMenuItemClickListener(this);

        ViewPager fragViewPager = findViewById(R.id.widget_design_viewpager);

        FragmentManager pageFragmentManager = getSupportFragmentManager();

        WidgetPage[] widgetPages;
        try {
            Class settingsClass = typeInfo.settingsClass;
            // The provider is created through its no-argument constructor. Any reflection failure
            // falls through to an empty page array, so the screen shows no tabs instead of
            // crashing.
            WidgetItemsProvider widgetItemsProvider = (WidgetItemsProvider) Class.forName(settingsClass.getName())
                    .getDeclaredConstructor()
                    .newInstance();
            widgetPages = widgetItemsProvider.getItems(this, appWidget);
        } catch (ClassNotFoundException | InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            e.printStackTrace();
            Logger.logger.log(typeInfo.title + "   error");
            widgetPages = new WidgetPage[0];
        }
        // Pages that the fragment manager restored after a re-creation have no populator, so they
        // make way for the pages built above.
        FragmentTransaction stalePages = pageFragmentManager.beginTransaction();
        for (Fragment page : pageFragmentManager.getFragments()) {
            if (page instanceof WidgetPage) {
                stalePages.remove(page);
            }
        }
        // Committed synchronously, so the stale fragments are gone before the new adapter is
        // attached. State loss is allowed so the call does not throw if the activity state has
        // already been saved.
        stalePages.commitNowAllowingStateLoss();
        final TabPagerAdapter pagerAdapter = new TabPagerAdapter(pageFragmentManager, widgetPages);

        fragViewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.widget_design_tabs);
        tabLayout.setupWithViewPager(fragViewPager);

        //自定义显示 tab的icon和名称
        for (int i = 0; i < pagerAdapter.pages.length; i++) {
            TabLayout.Tab tab1 = tabLayout.getTabAt(i);
            final ModuleCatalog.ModuleEntry module = pagerAdapter.pages[i].module;
            @SuppressLint("InflateParams")
            View view = View.inflate(App.appContext, R.layout.main_design_view_tab_layout, null);
            ImageView img = view.findViewById(R.id.tab_layout_icon);
            TextView title = view.findViewById(R.id.tab_layout_title);
            img.setImageResource(module.iconRes);
            title.setText(module.title);
            tab1.setCustomView(view);
        }

        //当数量大于5的时候,固定模式无法显示全,修改为可滑动标签数量
        if (pagerAdapter.pages.length > 5) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // The preview load starts only after the pages exist, so that the callback runs against a
        // fully built screen.
        new CallbackTask<>(new WidgetLoadCallback(this)).execute();
    }

    @Override
    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void onBtnClick(View v) {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_design, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before initViews created the receiver.
        if (actionReceiver != null) {
            localReceiverRegistry.unregisterReceiver(actionReceiver);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Both settings and edit hand the current record to the next screen and then finish this
        // one, so the user does not return to a design view built on older data.
        switch (item.getItemId()) {
            case R.id.menu_widget_settings:
                ResumeWidgetActivity.startResumeWidget(appWidget);
                finish();
                break;
            case R.id.menu_widget_edit: {
                Intent intent = new Intent(App.appContext, FeatureGroupActivity.class);
                intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
                // The activity is started from the application context, not from an activity, so
                // the new-task flag is needed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("EDIT_TYPE");
                App.appContext.startActivity(intent);
                finish();
                break;
            }
            case R.id.menu_wallpaper_help:
                AlertDialogBuilderHolder.BaseDialog permissionDialog = new AlertDialogBuilderHolder.BaseDialog(WidgetDesignActivity.this);
                permissionDialog.setTitle("\u5b58\u50a8\u6743\u9650\u7533\u8bf7")
                        .setMessage("\u7f16\u8f91\u754c\u9762\u9884\u89c8\u80cc\u666f\u5982\u8981\u663e\u793a\u5f53\u524d\u624b\u673a\u7684\u58c1\u7eb8\uff0c\u9700\u8981\u83b7\u53d6\u5b58\u50a8\u6743\u9650\uff0c\u5f53\u6210\u529f\u83b7\u53d6\u540e\uff0c\u91cd\u65b0\u8fdb\u5165\u7f16\u8f91\u754c\u9762\u751f\u6548\u3002")
                        .setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("\u53bb\u7533\u8bf7", (dialog, which) -> {
                            // The permission is checked at runtime only on API 23 and later. On
                            // older versions, or when it is already granted, a toast is shown
                            // instead of a request. Request code 1 identifies this request in any
                            // result callback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            } else {
                                showToast("\u65e0\u9700\u5f00\u542f");
                            }
                        })
                        .show();
                break;
            
            // Opens the theme screen for the same widget and keeps this activity open, unlike the
            // settings and edit items.
            case R.id.menu_bg:
                App.appContext.startActivity(new Intent(App.appContext, ThemeActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("AW_PROVIDER_WIDGET_DATA", appWidget));
                break;
        }
        // Every item id, including unmatched ones, is reported as handled.
        return true;
    }

    /**
     * 检查小部件是否仍存在
     */
    @Override
    public void onResume() {
        super.onResume();
        // The check repeats on every resume, so a widget removed while the screen was in the
        // background is caught when the user comes back.
        if (!invalidDialogShown && (appWidget == null || !FrameWorkWidget.hasAppWidget(appWidget.getAppWidgetId()))) {
            ActivityDialog activityDialog = new ActivityDialog(WidgetDesignActivity.this);
            activityDialog.setTitle("\u63d0\u793a")
                    .setMessage("\u8be5\u5c0f\u90e8\u4ef6\u5df2\u4e0d\u5b58\u5728")
                    .setPositiveButton("\u9000\u51fa", new FinishActivityClickListener(activityDialog))
                    .show();
            invalidDialogShown = true;
        }
    }

    /**
     * Non-static inner class, so it can read and replace the activity's shared appWidget and pass
     * this activity to the preview callback.
     */
    public class DesignWidgetActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A missing action is mapped to an empty string, so the string switch cannot throw;
            // the empty string then matches no case.
            final String action = intent.getAction() == null ? "" : intent.getAction();
            Logger.logger.log(action);
            switch (action) {
                case "ACTION_APPWIDGET_UPDATE_FINISH": {
                    AppWidget appWidgetActionReturn = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                    // Broadcasts for other widgets are ignored; only a record with the same
                    // database id replaces the shared one and reloads the preview.
                    if (appWidget.getId() == appWidgetActionReturn.getId()) {
                        appWidget = appWidgetActionReturn;
                        new CallbackTask<>(new WidgetLoadCallback(WidgetDesignActivity.this)).execute();
                    }
                    break;
                }
                case "ACTION_APPWIDGET_UPDATE_DATA":
                    // Forces a full update of only this widget, passing its framework id rather
                    // than its database id.
                    ScheduleService.startUpdate(new int[]{appWidget.getAppWidgetId()}, "AW_PROVIDER_FORCE_UPDATE");
                    break;
                case "ACTION_APPWIDGET_UPDATE_REMOTE_VIEW":
                    // Pushes the current record's remote views without forcing a data update,
                    // unlike the case above.
                    FrameWorkWidget.sendRemoteViewUpdate(appWidget);
                    break;
            }
        }
    }

}
