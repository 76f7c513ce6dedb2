/*
 * Starts a check-in for one widget item. initData loads the AppWidget with its associations and
 * looks up a CheckInItem by the string id from the intent. If the id is non-empty and a row
 * matches, a progress dialog is handed to a CheckInCallback bound to this activity. Otherwise an
 * ActivityDialog is shown whose positive button gets a FinishActivityClickListener.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.CheckInCallback;
import unnamed.CommonUtils;
import unnamed.DialogHolder;
import unnamed.FinishActivityClickListener;
import unnamed.StringDecoder;

public class CheckInClickActivity extends AppBaseActivity {

    public AppWidget widget;
    public CheckInItem checkInItem;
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
        return R.layout.empty_activity_layout;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

        // A missing extra yields id 0L, and the true flag makes LitePal load associated models
        // eagerly.
        this.widget = LitePal.find(AppWidget.class, getIntent().getLongExtra(StringDecoder.decodeString(-2642133903665L), 0L), true);
        String itemId = getIntent().getStringExtra(StringDecoder.decodeString(-2749508086065L));
        checkInItem = LitePal.where(StringDecoder.decodeString(-2865472203057L), itemId).findFirst(CheckInItem.class);

        // TextUtils.isEmpty is true for both null and "", so an absent item-id extra also lands in
        // the else branch.
        if (!TextUtils.isEmpty(itemId) && checkInItem != null) {
            DialogHolder progressDlgHolder = CommonUtils.createProgressDialog(this);

            CheckInCallback callback = new CheckInCallback(this);
            // The callback is stored on the holder before start runs, so the holder already refers
            // to it when start receives it.
            progressDlgHolder.callback = callback;
            callback.start(progressDlgHolder);
        } else {
            ActivityDialog dialog = new ActivityDialog(this);
            dialog.params.mTitle = StringDecoder.decodeString(-2899831941425L);
            dialog.params.mMessage = StringDecoder.decodeString(-2912716843313L);
            dialog.params.mPositiveButtonText = StringDecoder.decodeString(-2990026254641L);
            dialog.params.mPositiveButtonListener = new FinishActivityClickListener(dialog);
            dialog.show();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onBtnClick(View view) {

    }
}
