/*
 * Lists finished check-in items in a vertical RecyclerView under the layout's toolbar. initViews
 * reads the rows with status 1 from LitePal once and builds a CheckInListAdapter over them. It
 * then installs a FinishedCheckInAdapter wrapping that adapter. The list is not reloaded in
 * initData or anywhere else in this class.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;

import org.litepal.LitePal;

import unnamed.FinishedCheckInAdapter;
import unnamed.CheckInListAdapter;

public class CheckInFinishActivity extends AppBaseActivity {

    public RecyclerView recyclerView;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getToolbarId() {
        // Unlike the dialog-only activities, which return DEFAULT_VALUE, this one returns a real
        // toolbar id from its list layout.
        return R.id.toolbar;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_check_in_list_layout;
    }

    @Override
    public void initViews() {

        recyclerView = findViewById(R.id.recyclerView);
        // Vertical and not reversed, so the first row returned by the query is drawn at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // list of finished check-in items (status = 1)
        CheckInListAdapter listAdapter = new CheckInListAdapter(4, recyclerView, linearLayoutManager,
                LitePal.where("status = 1")
                        .find(CheckInItem.class));

        // The RecyclerView gets the FinishedCheckInAdapter wrapper, not listAdapter itself. Row binding
        // therefore goes through that wrapper.
        recyclerView.setAdapter(new FinishedCheckInAdapter(listAdapter));

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View view) {

    }
}
