/*
 * Offers editing of one clipboard entry of a widget through a single-input dialog with modify,
 * cancel and delete buttons. Unlike the add screen, the work happens in initViews. The AppWidget
 * arrives as a Parcelable extra, and only the ClipboardItem is loaded from LitePal by its long id.
 * A ClipboardEditHandler acts as the dialog listener. A missing widget or a missing item ends in
 * the same error dialog.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ClipboardItem;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.ClipboardEditHandler;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.Logger;

public class ClipboardEditActivity extends AppBaseActivity {

    public AppWidget widget;
    public ClipboardItem clipboardItem;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getToolbarId() {
        return DEFAULT_VALUE;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        // layout resource id
        return R.layout.activity_simple_edit;
    }

    @Override
    public void initViews() {

        this.widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (this.widget != null) {
            // Defaults to 0 when the extra is absent; the id is logged, and a lookup that finds no
            // row gives null and the error dialog.
            long itemId = getIntent().getLongExtra("APPWIDGET_CLIPBOARD_ITEM_ID", 0);

            Logger.logger.log(itemId);
            this.clipboardItem = LitePal.find(ClipboardItem.class, itemId);
            if (this.clipboardItem != null) {

                SingleInputDialog dialog = new SingleInputDialog(this);

                dialog.params.mTitle = "编辑粘贴项";
                ClipboardEditHandler handler = new ClipboardEditHandler(this);
                dialog.listener = handler;
                // Runs before show, so whatever fillTitle writes into the input is in place when
                // the dialog first appears.
                handler.fillTitle(dialog.input);
                dialog.params.mPositiveButtonText = "修改";
                dialog.params.mPositiveButtonListener = null;
                dialog.params.mNegativeButtonText = "取消";
                dialog.params.mNegativeButtonListener = null;
                dialog.params.mNeutralButtonText = "删除";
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
    public void onBtnClick(View view) {

    }

    /**
     * Shared by both failure paths in initViews; its only button gets a
     * FinishActivityClickListener wrapping the dialog.
     */
    public final void showErrorDialog(){
        ActivityDialog dialog = new ActivityDialog(this);
        dialog.params.mTitle = "提示";
        dialog.params.mMessage = "数据传递过程异常，可尝试重新操作！";
        dialog.params.mPositiveButtonText = "退出";
        dialog.params.mPositiveButtonListener = new FinishActivityClickListener(dialog);
        dialog.show();
    }
}
