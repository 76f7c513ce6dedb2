/*
 * Shows a searchable list of apps built from the package manager. The base onCreate finds the
 * toolbar, then initViews sizes the top spacer and finds the RecyclerView, and initData attaches a
 * vertical layout manager and loads the list with an empty filter. Each change in the search box
 * text calls loadApps again, which builds a new AppPickerAdapter for that filter and wraps it in a
 * ColorAdapter that reports item events back to this activity.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;

import unnamed.AppPickerAdapter;
import unnamed.ColorAdapter;

public class AppListActivity extends AppBaseActivity
        implements Toolbar.OnMenuItemClickListener, SearchView.OnQueryTextListener, ColorAdapter.ItemListener {

    public LinearLayoutManager layoutManager;

    public RecyclerView recyclerView;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Consumes every toolbar menu click without acting on it.
        return true;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void initViews() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //设置状态栏的模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        FrameLayout top = findViewById(R.id.top);
        ViewGroup.LayoutParams params = top.getLayoutParams();
        // The spacer is as tall as the status bar because the window lays content out beneath the
        // transparent bar; this keeps the toolbar below it.
        params.height = PayResultActivity.Helpers.statusBarHeight(AppListActivity.this);
        top.setLayoutParams(params);

        // toolbar is non-null here because getToolbarId returns R.id.toolbar and the base onCreate
        // looked it up before calling initViews.
        toolbar.setOnMenuItemClickListener(this);
        recyclerView = findViewById(R.id.app_list_recycler);

    }

    @Override
    public void initData() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // loadApps needs recyclerView from initViews and layoutManager from the lines above.
        loadApps("");
    }

    public final void loadApps(String filter) {
        // A new adapter pair is created on every call, so each filter starts from fresh state
        // rather than updating the previous adapter.
        AppPickerAdapter adapter = new AppPickerAdapter(4, recyclerView, layoutManager, filter, getPackageManager());
        recyclerView.setAdapter(new ColorAdapter(adapter, this));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView default handling; filtering already
        // happens as the text changes.
        return false;
    }

    /**
     * Each change of the search text lists the apps whose label contains it.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        loadApps(newText);
        return true;
    }

    @Override
    public void onBtnClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        MenuItem search = menu.findItem(R.id.action_filter_search);

        SearchView searchView = (SearchView) search.getActionView();
        // The search field and its icons are coloured white; one ImageView variable is reused for
        // the magnifier, search and close icons.
        SearchView.SearchAutoComplete theTextArea = searchView.findViewById(R.id.search_src_text);
        theTextArea.setTextColor(Color.WHITE);
        theTextArea.setHintTextColor(Color.WHITE);
        theTextArea.setHint("输入应用名称搜索");

        ImageView searchClose = searchView.findViewById(R.id.search_mag_icon);
        searchClose.setColorFilter(Color.WHITE);
        searchClose = searchView.findViewById(R.id.search_button);
        searchClose.setColorFilter(Color.WHITE);
        searchClose = searchView.findViewById(R.id.search_close_btn);
        searchClose.setColorFilter(Color.WHITE);
        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

}
