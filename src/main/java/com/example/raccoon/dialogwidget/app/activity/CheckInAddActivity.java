/*
 * Reads a widget id from the launching intent, loads that AppWidget with its associations through
 * LitePal, and opens a single-input dialog whose input goes to a CheckInDialogCallback. The
 * callback is built on this activity and bound to the dialog's input field before the dialog is
 * shown. If no widget is found, a dialog whose one button uses FinishActivityClickListener is
 * shown instead.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.CheckInDialogCallback;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.StringDecoder;

public class CheckInAddActivity extends AppBaseActivity {


    /**
     * Default for the id extra; a missing extra means the lookup runs with 0.
     */
    public static final int defaultValue = 0;

    public AppWidget widget ;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_simple_add;
    }

    @Override
    public int getToolbarId() {
        return 0;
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

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initData() {

        long actId = getIntent().getLongExtra(StringDecoder.decodeString(-1796025346353L), defaultValue);

        // The true flag asks LitePal to load associated records eagerly; null means no row with
        // this id.
        widget = LitePal.find(AppWidget.class,actId,true);

        if(widget != null) {
            SingleInputDialog inputDialog = new SingleInputDialog(this);
            String dialogTitle = StringDecoder.decodeString(-2006478743857L);
            inputDialog.params.mTitle = dialogTitle;
            // Kept in a local so it can be both set as the listener and bound to the input field,
            // all before show.
            CheckInDialogCallback temp = new CheckInDialogCallback(this);
            inputDialog.listener = temp;

            // the callback needs the dialog's input field
            temp.bindInput(inputDialog.input);

            // Only labels are set on the buttons; their own click listeners stay null.
            inputDialog.params.mPositiveButtonText = StringDecoder.decodeString(-2032248547633L);
            inputDialog.params.mPositiveButtonListener = null;
            inputDialog.params.mNegativeButtonText = StringDecoder.decodeString(-2045133449521L);
            inputDialog.params.mNegativeButtonListener = null;

            inputDialog.params.mNeutralButtonText = StringDecoder.decodeString(-2058018351409L);
            inputDialog.params.mNeutralButtonListener = null;

            inputDialog.show();
        }
        else{
            // Also reached when the id extra is absent and id 0 matches nothing.
            ActivityDialog dialog = new ActivityDialog(this);
            String value = StringDecoder.decodeString(-1903399528753L);
            dialog.params.mTitle = value;
            value = StringDecoder.decodeString(-1916284430641L);
            dialog.params.mMessage = value;

            value = StringDecoder.decodeString(-1993593841969L);
            FinishActivityClickListener listener = new FinishActivityClickListener(dialog);
            dialog.params.mPositiveButtonText = value;
            dialog.params.mPositiveButtonListener = listener;

            dialog.show();
        }
    }
}
