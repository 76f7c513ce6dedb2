/*
 * Opens an edit dialog for the content of one stored widget, found by the database id passed in
 * the launch intent. initData loads the AppWidget record with LitePal. If the record is found,
 * initData keeps it and its WidgetFeature in fields and shows a SingleInputDialog wired to a
 * NoteEditListener; otherwise it shows an error dialog whose single button uses a
 * FinishActivityClickListener.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.Logger;
import unnamed.NoteEditListener;

public class NoteEditActivity extends AppBaseActivity {


    public WidgetFeature widgetFeature;
    public AppWidget widget;

    // 发起活动：AW_PROVIDER_WIDGET_DB_ID

    public static void start(long dbId) {
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // required. The id travels under the same extra key that initData reads back.
        Intent intent = new Intent(App.appContext, NoteEditActivity.class);
        intent.putExtra("AW_PROVIDER_WIDGET_DB_ID", dbId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_note_edit;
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
        // A missing extra yields 0, which is then used as the lookup id.
        long dbId = getIntent().getLongExtra("AW_PROVIDER_WIDGET_DB_ID", 0);
        Logger.instance.log(dbId + "");
        // The true argument asks LitePal for an eager load, so associated records such as the
        // widget feature come back with the widget. find returns null when no row has this id,
        // which leads to the error branch.
        widget = LitePal.find(AppWidget.class, dbId, true);
        if (widget != null) {
            widgetFeature = widget.getWidgetFeature();
            SingleInputDialog dialog = new SingleInputDialog(this);
            dialog.params.mTitle = "编辑内容";
            NoteEditListener listener = new NoteEditListener(this);
            dialog.listener = listener;
            listener.showChatContent(dialog.input);
            AlertController.AlertParams params = dialog.params;
            params.mPositiveButtonText = "确定";
            params.mPositiveButtonListener = null;
            params.mNegativeButtonText = "取消";
            params.mNegativeButtonListener = null;
            params.mNeutralButtonText = "剪贴板填入";
            params.mNeutralButtonListener = null;
            dialog.show();
        } else {
            ActivityDialog dialog = new ActivityDialog(this);
            AlertController.AlertParams params = dialog.params;
            params.mTitle = "提示";
            params.mMessage = "数据传递过程异常，可尝试重新操作！";
            params.mPositiveButtonText = "退出";
            params.mPositiveButtonListener = new FinishActivityClickListener(dialog);
            dialog.show();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onBtnClick(View v) {

    }
}
