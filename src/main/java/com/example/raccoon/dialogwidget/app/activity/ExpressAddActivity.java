/*
 * Shows an input dialog with a title and three button texts as soon as data is initialised, and
 * sets an ExpressAddListener bound to this activity as the dialog's listener. The activity uses
 * the base layout and adds no views of its own.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.ExpressAddListener;
import unnamed.InputDialog;
import unnamed.StringDecoder;

public class ExpressAddActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Reuses the base layout, since all visible content comes from the dialog.
        return R.layout.activity_base_activity;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // The title and button texts come from StringDecoder, keyed by fixed numbers, so their
        // wording does not appear in this code.
        InputDialog myDialog = new InputDialog(this);

        // Every param and the listener are set before show is called. The null assignments
        // deliberately clear the paired fields.
        myDialog.params.mTitle = StringDecoder.decodeString(-2229817043249L);
        myDialog.listener = new ExpressAddListener(this);

        myDialog.params.mPositiveButtonText = StringDecoder.decodeString(-2251291879729L);
        myDialog.params.mPositiveButtonListener = null;

        myDialog.params.mNegativeButtonText = StringDecoder.decodeString(-2264176781617L);
        myDialog.params.mNegativeButtonListener = null;

        myDialog.params.mNeutralButtonText = StringDecoder.decodeString(-2277061683505L);
        myDialog.params.mNeutralButtonListener = null;

        myDialog.show();
    }

    @Override
    public void onBtnClick(View v) {

    }
}
