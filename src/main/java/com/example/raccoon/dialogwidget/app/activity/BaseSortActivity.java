/*
 * Fills every AppBaseActivity hook with a default (layout id 0, so an empty View is shown; no
 * toolbar; isStatusBarDark false; empty init and click handling) and holds sortItems and sortList
 * for subclasses.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ItemAdapter;

public abstract class BaseSortActivity extends AppBaseActivity {

    public List<ItemAdapter.Item> sortItems;
    public RecyclerView sortList;

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View v) {
    }

}
