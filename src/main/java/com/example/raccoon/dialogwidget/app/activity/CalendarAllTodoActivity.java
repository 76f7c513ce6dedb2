package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.ToDoListAdapter;

public class CalendarAllTodoActivity extends AppBaseActivity {

    public final static int defaultMode = 0;

    public ListView listView;
    public TextView emptyText;

    public AppWidget widget;
    public ToDoListAdapter todoAdapter;

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_calendar_all_todo;
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void initViews() {
        listView = findViewById(R.id.calendar_todo_list);
        emptyText = findViewById(R.id.calendar_todo_empty_msg);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        widget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");

        // A null widget or feature means the extra did not arrive intact; the dialog reports a
        // data-transfer error and offers an exit button wired to a FinishActivityClickListener
        // built from the dialog.
        if (widget == null || widget.getWidgetFeature() == null) {

            ActivityDialog dialog = new ActivityDialog(this);
            AlertController.AlertParams params = dialog.params;
            params.mTitle = "提示";
            params.mMessage = "数据传递过程异常，可尝试重新操作！";
            FinishActivityClickListener dismissClickListener = new FinishActivityClickListener(dialog);
            params.mPositiveButtonText = "退出";
            params.mPositiveButtonListener = dismissClickListener;
            dialog.show();

        } else {
            todoAdapter = new ToDoListAdapter(listView, emptyText, widget);
            listView.setAdapter(todoAdapter);
        }

        // The title is set on both paths; toolbar is non-null because getToolbarId returns
        // R.id.toolbar.
        toolbar.setTitle("全部待办");
        setSupportActionBar(toolbar);

    }

    @Override
    public void onBtnClick(View v) {
    }

}
