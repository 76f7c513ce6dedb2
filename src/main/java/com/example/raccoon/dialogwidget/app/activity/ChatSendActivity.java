/*
 * Opens a text-input dialog for a widget record whose id comes from the launching intent. initData
 * logs the id, loads the AppWidget with LitePal and, if found, gives the dialog a
 * ChatSendDialogCallback built on this activity. When no record matches, a dialog whose one button
 * uses FinishActivityClickListener is shown instead. No toolbar id is given and initViews has
 * nothing to find.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.ChatSendDialogCallback;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.Logger;
import unnamed.StringDecoder;

public class ChatSendActivity extends AppBaseActivity {

    /**
     * Used when the intent lacks the id extra, so the lookup then runs with id 0.
     */
    public static final int defaultValue = 0;

    public AppWidget widget ;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_chat_send;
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

        long actId = getIntent().getLongExtra(StringDecoder.decodeString(-3436702853425L), defaultValue);
        Logger.output.write(actId + StringDecoder.decodeString(-3544077035825L));

        // Passing true makes LitePal load the record's associated data eagerly; a null result
        // means no row has this id.
        widget = LitePal.find(AppWidget.class,actId,true);

        if(widget != null) {
            SingleInputDialog inputDialog = new SingleInputDialog(this);
            String dialogTitle = StringDecoder.decodeString(-3651451218225L);
            inputDialog.params.mTitle = dialogTitle;
            // The callback is built on this activity; the per-button listeners below stay null, so
            // only the labels are set there.
            inputDialog.listener = new ChatSendDialogCallback(this);
            inputDialog.params.mPositiveButtonText = StringDecoder.decodeString(-3672926054705L);
            inputDialog.params.mPositiveButtonListener = null;
            inputDialog.params.mNegativeButtonText = StringDecoder.decodeString(-3685810956593L);
            inputDialog.params.mNegativeButtonListener = null;

            inputDialog.params.mNeutralButtonText = StringDecoder.decodeString(-3698695858481L);
            inputDialog.params.mNeutralButtonListener = null;

            inputDialog.show();
        }
        else{
            // Also reached when the id extra is missing and id 0 matches no row.
            ActivityDialog dialog = new ActivityDialog(this);
            String value = StringDecoder.decodeString(-3548372003121L);
            dialog.params.mTitle = value;
            value = StringDecoder.decodeString(-3561256905009L);
            dialog.params.mMessage = value;

            value = StringDecoder.decodeString(-3638566316337L);
            FinishActivityClickListener listener = new FinishActivityClickListener(dialog);
            dialog.params.mPositiveButtonText = value;
            dialog.params.mPositiveButtonListener = listener;

            dialog.show();
        }
    }
}
