/*
 * Shows a TargetTimeDialog as soon as initData runs. The activity's own views are left unused. The
 * title and all three button labels come from StringDecoder. The buttons get no click listeners;
 * the dialog's listener field receives a TimeListAddListener built with this activity.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.StringDecoder;
import unnamed.TargetTimeDialog;
import unnamed.TimeListAddListener;

public class TimeListAddActivity extends AppBaseActivity {

    public static final int DEFAULT_ID = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_simple_add;
    }

    @Override
    public void initData() {
        TargetTimeDialog targetDialog = new TargetTimeDialog(this);
        // Each label comes from decodeString with its own fixed constant; the text itself is not
        // written in this code.
        targetDialog.params.mTitle = StringDecoder.decodeString(-576254634289L);
        targetDialog.listener = new TimeListAddListener(this);
        String positiveText = StringDecoder.decodeString(-610614372657L);
        targetDialog.params.mPositiveButtonText = positiveText;
        // The button listeners are set to null, so the only handler this code attaches is the
        // TimeListAddListener set above.
        targetDialog.params.mPositiveButtonListener = null;
        String negativeText = StringDecoder.decodeString(-623499274545L);
        targetDialog.params.mNegativeButtonText = negativeText;
        targetDialog.params.mNegativeButtonListener = null;
        String neutralText = StringDecoder.decodeString(-636384176433L);
        targetDialog.params.mNeutralButtonText = neutralText;
        targetDialog.params.mNeutralButtonListener = null;
        targetDialog.show();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onBtnClick(View views) {

    }
}
