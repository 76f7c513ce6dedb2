package com.example.raccoon.dialogwidget.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AlertDialogBuilderHolder;
import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.TodoAdapter;

public class CalendarTodoActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {

    public TextView emptyTipView ;
    public ListView listView ;
    /**
     * Read from the widget feature and used both as each new item's guid and as the reload key.
     */
    public String todoId ;
    /**
     * Milliseconds since the epoch, as new Date(calendarDay) expects; stays 0 when the intent has
     * no day extra.
     */
    public long calendarDay = 0;
    public static final int defaultValue = 0;

    public TodoAdapter adapter ;
    public AppWidget widget ;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_calendar_todo_layout;
    }

    @Override
    public int getToolbarId() {
        return R.id.calendar_todo_toolbar;
    }

    @Override
    public void onBtnClick(View v) {

    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void initViews() {
        listView = findViewById(R.id.calendar_todo_listview);
        emptyTipView = findViewById(R.id.calendar_empty_tip_tv);
    }

    @Override
    public void initData() {
        widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        calendarDay = getIntent().getLongExtra("CALENDAR_DAY_INTENT",defaultValue);

        if(widget != null && widget.getWidgetFeature() != null){
            todoId = widget.getWidgetFeature().getTodoId() ;

            adapter = new TodoAdapter(listView,emptyTipView,widget,calendarDay);
            listView.setAdapter(adapter);

        }else{
            ActivityDialog dialog = new ActivityDialog(this);
            dialog.params.mTitle = "提示";
            dialog.params.mMessage = "数据传递过程异常，可尝试重新操作！";
            FinishActivityClickListener listener = new FinishActivityClickListener(dialog);
            dialog.params.mPositiveButtonText = "退出";
            dialog.params.mPositiveButtonListener = listener ;
            dialog.show();
        }


        // For example, a calendarDay of 0 in a UTC default zone gives 1970年01月01. This runs even
        // after the error dialog is shown, so the title is still set.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd",Locale.getDefault());
        String value = sdf.format(new Date(calendarDay));

        toolbar.setTitle(value);
        setSupportActionBar(toolbar);
        // Registered after setSupportActionBar so menu clicks reach onMenuItemClick.
        toolbar.setOnMenuItemClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clicks on these items arrive through the toolbar listener set in initData, not
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.widget_todo_list_submenu,menu);
        return true ;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the add item is handled, yet every click is reported as consumed by returning true.
        switch (item.getItemId()){
            case R.id.add_todo_item_btn:

                SingleInputDialog input = new SingleInputDialog(this);
                input.params.mTitle = "添加ToDo";
                input.listener = new SingleInputDialog.InputDialogListener() {
                    @Override
                    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
                        String title = editText.getText().toString();

                        // TextUtils.isEmpty rejects only null and "", so a title of spaces is
                        // still saved.
                        if(!TextUtils.isEmpty(title)){

                            ToDoItem toDoItem = new ToDoItem();
                            toDoItem.setTitle(title);
                            toDoItem.setCalendarTime(calendarDay);
                            toDoItem.setGuid(todoId);

                            toDoItem.save();

                            showToast("保存成功!");

                            // Clearing the field lets the next title start from an empty input.
                            editText.setText("");

                            // The adapter data is reloaded before notifyDataSetChanged so the list
                            // redraws with the new item; the widget is then told to refresh as
                            // well.
                            adapter.reload(todoId,calendarDay);
                            adapter.notifyDataSetChanged();

                            FrameWorkWidget.sendRemoteViewUpdate(widget);
                        }else{
                            showToast("请填写输入内容");
                        }
                    }

                    @Override
                    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {
                        // The clipboard service is reached through the application context held by
                        // App rather than this activity.
                        ClipboardManager manager = (ClipboardManager) App.appContext.getSystemService(Context
                                .CLIPBOARD_SERVICE);

                        ClipData clipData = manager.getPrimaryClip();
                        // Only the first clip item is read; an item with no text leaves the field
                        // unchanged and shows no toast.
                        if(clipData != null && clipData.getItemCount() > 0){
                            ClipData.Item item = clipData.getItemAt(0);
                            CharSequence text = item.getText();
                            if(text != null){
                                editText.setText(text.toString());
                            }
                        }
                        else{
                            showToast("剪贴板没有任何内容");
                        }
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                };
                // Only labels are set on the buttons; their own click listeners stay null.
                input.params.mPositiveButtonText = "添加";
                input.params.mPositiveButtonListener = null ;

                input.params.mNegativeButtonText = "取消";
                input.params.mNegativeButtonListener = null ;

                input.params.mNeutralButtonText = "剪贴板填入";
                input.params.mNeutralButtonListener = null ;

                input.show();

                break ;
        }
        return true;
    }
}
