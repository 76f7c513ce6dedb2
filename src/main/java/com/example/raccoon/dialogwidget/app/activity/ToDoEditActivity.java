package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.ToDoEditActions;

public class ToDoEditActivity extends AppBaseActivity {

    public static final int defaultId = 0;

    public AppWidget appWidget;
    public ToDoItem toDoItem;

    /**
     * Covers both failure cases in initViews: a notice dialog that asks the user to retry, whose
     * single exit button gets a FinishActivityClickListener.
     */
    public final void showErrorDialog() {
        ActivityDialog dialog = new ActivityDialog(this);

        dialog.params.mTitle = "提示";
        dialog.params.mMessage = "数据传递过程异常，可尝试重新操作！";
        dialog.params.mPositiveButtonText = "退出";
        dialog.params.mPositiveButtonListener = new FinishActivityClickListener(dialog);

        dialog.show();
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_simple_edit;
    }

    @Override
    public void initViews() {
        // Here the lookup runs in initViews and initData stays empty, unlike the add and time-list
        // activities.
        appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");

        if (appWidget != null) {
            // The item is queried only after the AppWidget extra is found; if the id extra is
            // absent, the query uses defaultId 0.
            toDoItem = LitePal.find(ToDoItem.class,
                    getIntent().getLongExtra("APPWIDGET_TODO_ITEM_ID", defaultId));

            if (toDoItem != null) {
                SingleInputDialog dialog = new SingleInputDialog(this);

                // UI 部分
                dialog.params.mTitle = "编辑ToDo";
                ToDoEditActions actions = new ToDoEditActions(this);
                dialog.listener = actions;
                actions.prefillTitle(dialog.input);
                dialog.params.mPositiveButtonText = "修改";
                dialog.params.mPositiveButtonListener = null;
                dialog.params.mNegativeButtonText = "删除";
                dialog.params.mNegativeButtonListener = null;
                dialog.params.mNeutralButtonText = "复制";
                dialog.params.mNeutralButtonListener = null;

                dialog.show();
            } else {
                showErrorDialog();
            }
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View v) {
    }

}
