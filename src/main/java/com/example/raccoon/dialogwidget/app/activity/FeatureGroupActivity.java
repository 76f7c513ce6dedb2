/*
 * Lets the user pick or change the function of an existing home-screen widget, passed in the
 * intent as an AppWidget. initViews validates the widget, titles the toolbar by the intent action,
 * and wires a tabbed ViewPager over GroupPagerAdapter. The save action then hands the widget to
 * ResumeWidgetActivity and closes this screen. onResume repeats the validity check, and
 * invalidDialogShown keeps the exit dialog to a single showing.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.tabs.TabLayout;

import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.GroupPagerAdapter;

public class FeatureGroupActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {
    public GroupPagerAdapter pagerAdapter;
    public AppWidget appWidget;
    /**
     * Set once the exit dialog has been shown, so onResume does not stack a second copy on top of
     * the one from initViews.
     */
    private boolean invalidDialogShown;

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_widget_feature_detail2;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // The widget counts as invalid when none was passed or FrameWorkWidget no longer knows its
        // id. In that case the dialog (error title, a "widget invalid, cannot edit" message, an
        // exit button) finishes the activity, and the pager is never set up.
        if (appWidget == null || !FrameWorkWidget.hasAppWidget(appWidget.getAppWidgetId())) {
            ActivityDialog dialog = new ActivityDialog(this);
            dialog.setTitle("错误提示");
            dialog.setMessage("该微件无效，无法进行编辑！");
            dialog.setPositiveButton("退出", new FinishActivityClickListener(dialog));
            dialog.show();
            invalidDialogShown = true;
        } else {
            // SET_TYPE titles the screen for choosing a function and EDIT_TYPE for changing one;
            // any other action leaves the toolbar title as it is.
            if ("SET_TYPE".equals(getIntent().getAction())) {
                toolbar.setTitle("选择小部件功能");
                setSupportActionBar(toolbar);
            } else if ("EDIT_TYPE".equals(getIntent().getAction())) {
                toolbar.setTitle("修改小部件功能");
                setSupportActionBar(toolbar);
            }
            pagerAdapter = new GroupPagerAdapter(getSupportFragmentManager(), appWidget);
            ViewPager viewPager = findViewById(R.id.viewpager);
            viewPager.setAdapter(pagerAdapter);
            TabLayout tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            toolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_group, menu);
        MenuItem menuItem = menu.findItem(R.id.save);

        // Only SET_TYPE gets a click handler on the save item's action view. EDIT_TYPE hides the
        // item, and any other action shows it without a handler.
        if ("SET_TYPE".equals(getIntent().getAction())) {
            menuItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResumeWidgetActivity.startResumeWidget(appWidget);
                    finish();
                }
            });
        } else if ("EDIT_TYPE".equals(getIntent().getAction())) {
            menuItem.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // A toolbar menu click on any item takes the same path as save: resume the widget and
        // finish.
        ResumeWidgetActivity.startResumeWidget(appWidget);
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, since the widget can fail the check after initViews has
        // passed it.
        if (!invalidDialogShown && (appWidget == null || !FrameWorkWidget.hasAppWidget(appWidget.getAppWidgetId()))) {
            ActivityDialog dialog = new ActivityDialog(this);
            dialog.setTitle("错误提示");
            dialog.setMessage("该微件无效，无法进行编辑！");
            dialog.setPositiveButton("退出", new FinishActivityClickListener(dialog));
            dialog.show();
            invalidDialogShown = true;
        }
    }
}
