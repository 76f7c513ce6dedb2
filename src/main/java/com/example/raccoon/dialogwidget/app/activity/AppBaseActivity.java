/*
 * Provides the common skeleton for the app's screens. onCreate registers the activity in
 * ActivityStack, sets the subclass layout, finds the optional toolbar and makes the status bar
 * transparent with content drawn beneath it. It then calls initViews and initData in that order,
 * so initData may use views found in initViews. onDestroy unregisters the activity and refreshes
 * Logger.modeDelegate for it and for every activity still listed. Subclasses supply the layout,
 * toolbar id, status-bar tone and click handling through the abstract methods.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.app.App;

import unnamed.ActivityStack;
import unnamed.Logger;
import unnamed.StatusBarHelper;

public abstract class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Toast toast;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;

    public abstract boolean isStatusBarDark();

    public abstract int getContentLayoutId();

    public abstract int getToolbarId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void onBtnClick(View v);

    /**
     * Null or empty messages are ignored; a toast still showing is cancelled so the new one
     * replaces it instead of queuing behind it.
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (null != toast) {
                toast.cancel();
            }
            toast = Toast.makeText(App.appContext, message, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void setToolbarTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onClick(View v) {
        onBtnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The contains check keeps the shared list free of duplicate entries.
        if (!ActivityStack.activities.contains(AppBaseActivity.this)) {
            Logger.modeDelegate.update(getClass().getName());
            ActivityStack.activities.add(AppBaseActivity.this);
        }

        // A layout id of 0 means no layout; an empty View is set instead so the window still has
        // content.
        if (0 != getContentLayoutId()) {
            setContentView(getContentLayoutId());
        } else {
            setContentView(new View(AppBaseActivity.this));
        }

        progressDialog = new ProgressDialog(AppBaseActivity.this);
        progressDialog.setCancelable(false);

        // With an id of 0 the toolbar field stays null, so subclasses that use toolbar must return
        // a real id.
        int toolbarId = getToolbarId();
        if (toolbarId != 0) {
            toolbar = findViewById(toolbarId);
            setSupportActionBar(toolbar);
        }

        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //设置状态栏的模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        try {
            if (isStatusBarDark()) {
                ((StatusBarHelper) StatusBarHelper.darkHolder.instance).setStatusBarDark(this, true);
            } else {
                ((StatusBarHelper) StatusBarHelper.lightHolder.instance).setStatusBarDark(this, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        ActivityStack.activities.remove(AppBaseActivity.this);
        Logger.modeDelegate.update(getClass().getName());
        for (Activity activity : ActivityStack.activities) {
            Logger.modeDelegate.update(activity.getClass().getName());
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release by finishing the activity and removing its task from
        // recents, which needs API 21; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finishAndRemoveTask();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
