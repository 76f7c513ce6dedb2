/*
 * Loads a list of items built from the widget record passed in the launching intent and shows it
 * in a vertical RecyclerView whose rows can be dragged to reorder, then saves the order from the
 * save menu. initData builds the items on a background task behind a loading dialog. onFinish puts
 * the one resulting list into sortItems, the adapter and the touch callback, or shows a toast and
 * closes the screen when there is no data. Subclasses supply buildItems and getTargetClass.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.DialogHolder;
import unnamed.ItemAdapter;
import unnamed.LoadingDialog;
import unnamed.SortItemTouchCallback;
import unnamed.SortListAdapter;
import unnamed.SortSaveTask;
import unnamed.TaskCallback;

public abstract class ListSortActivity extends BaseSortActivity implements Toolbar.OnMenuItemClickListener {

    public abstract Class getTargetClass();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_list_sort;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public void initViews() {
        // Registers this activity for toolbar menu taps; without it onMenuItemClick never runs and
        // the order cannot be saved.
        toolbar.setOnMenuItemClickListener(this);
    }

    /**
     * Called from doInBackground, off the main thread, with a non-null widget record; returning
     * null sends onFinish into its toast-and-close branch.
     */
    public abstract List<ItemAdapter.Item> buildItems(AppWidget awUser);

    /**
     * 列表数据来源
     */
    @Override
    public void initData() {
        TaskCallback<Void, List<ItemAdapter.Item>> taskCallback = new TaskCallback<Void, List<ItemAdapter.Item>>() {

            @Override
            public void onPreExecute(LoadingDialog loadingDialog) {
                loadingDialog.messageView.setText("加载数据");
                loadingDialog.show();
            }

            @Override
            public List<ItemAdapter.Item> doInBackground(DialogHolder<Void, List<ItemAdapter.Item>> task, Void... voids) {
                // A missing extra returns null here rather than calling buildItems, which makes
                // onFinish show the error and finish the activity.
                AppWidget appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                if (appWidget == null) {
                    return null;
                }
                return buildItems(appWidget);
            }

            @Override
            public void onProgressUpdate(LoadingDialog loadingDialog, String... s) {
            }

            @Override
            public void onError(int i, String s, String ext) {
            }

            @Override
            public void onFinish(List<ItemAdapter.Item> objects) {
                if (objects != null) {
                    // The same list instance is given to sortItems, the adapter and the touch
                    // callback; no copies are made here.
                    sortItems = objects;

                    sortList = findViewById(R.id.list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ListSortActivity.this, RecyclerView.VERTICAL, false);
                    sortList.setLayoutManager(layoutManager);

                    SortListAdapter sortListAdapter = new SortListAdapter(ListSortActivity.this, objects);
                    ItemTouchHelper itemTouchHelper =
                            new ItemTouchHelper(new SortItemTouchCallback(ListSortActivity.this, objects, sortListAdapter));
                    // The drag callback is built with the same adapter that is set on the list two
                    // lines later.
                    itemTouchHelper.attachToRecyclerView(sortList);

                    sortList.setAdapter(sortListAdapter);

                } else {
                    FrameWorkWidget.sendToast("数据错误");
                    ListSortActivity.this.finish();
                }
            }
        };

        // The callback has to be assigned before execute, which starts the runner immediately.
        DialogHolder<Void, List<ItemAdapter.Item>> task = CommonUtils.createProgressDialog(this);
        task.callback = taskCallback;
        task.execute();

    }

    /**
     * 保存数据
     * **/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item's taps arrive through onMenuItemClick because initViews set this activity
        // as the toolbar's listener.
        getMenuInflater().inflate(R.menu.menu_save, menu);

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each tap creates a new progress task, and startTask receives the holder so the save runs
        // under its dialog.
        DialogHolder task = CommonUtils.createProgressDialog(this);
        task.callback = new SortSaveTask(this);
        ((SortSaveTask) task.callback).startTask(task);

        return true;
    }
}
