/*
 * Lets the user add a clipboard entry to a widget through a single-input dialog. initData loads
 * the AppWidget named by a long intent extra and keeps its WidgetFeature. It then shows a
 * SingleInputDialog whose input is handled by a ClipboardAddListener bound to this activity. If no
 * widget matches, an ActivityDialog with a single positive button is shown instead. The screen
 * itself is the empty layout, so the dialogs are all the user sees.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.ClipboardAddListener;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.StringDecoder;

public class ClipboardAddActivity extends AppBaseActivity {

    public AppWidget widget;
    public WidgetFeature widgetFeature;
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

        // Defaults to 0 when the extra is absent; find then returns null unless a row with that id
        // exists, which sends control to the else branch.
        long widgetId = getIntent().getLongExtra(StringDecoder.decodeString(-881197312305L), 0);
        this.widget = LitePal.find(AppWidget.class, widgetId, true);
        if (this.widget != null) {
            this.widgetFeature = this.widget.getWidgetFeature();

            SingleInputDialog dialog = new SingleInputDialog(this);

            dialog.params.mTitle = StringDecoder.decodeString(-1091650709809L);
            dialog.listener = new ClipboardAddListener(this);
            dialog.params.mPositiveButtonText = StringDecoder.decodeString(-1117420513585L);
            // All three button listeners are left null, so the only handler this code attaches is
            // dialog.listener.
            dialog.params.mPositiveButtonListener = null;
            dialog.params.mNegativeButtonText = StringDecoder.decodeString(-1130305415473L);
            dialog.params.mNegativeButtonListener = null;
            dialog.params.mNeutralButtonText = StringDecoder.decodeString(-1143190317361L);
            dialog.params.mNeutralButtonListener = null;

            dialog.show();
        } else {
            ActivityDialog dialog = new ActivityDialog(this);
            dialog.params.mTitle = StringDecoder.decodeString(-988571494705L);
            dialog.params.mMessage = StringDecoder.decodeString(-1001456396593L);
            dialog.params.mPositiveButtonText = StringDecoder.decodeString(-1078765807921L);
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
