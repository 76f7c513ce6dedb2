/*
 * Shows an edit dialog for one time-list item over an empty activity, and does all of its work in
 * initData. The item comes in as a Parcelable intent extra under extraKey. When the extra is
 * missing, a message dialog is shown instead of the editor. The editor is a TargetTimeDialog whose
 * listener is a TimeListEditCallback bound to the dialog's title field and time text, so no button
 * gets a listener of its own.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.TimeListItem;

import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.StringDecoder;
import unnamed.TargetTimeDialog;
import unnamed.TimeListEditCallback;

public class TimeListEditActivity extends AppBaseActivity {
    /**
     * Public so that callers starting this activity can put the TimeListItem under the same key
     * that initData reads.
     */
    public static String extraKey = StringDecoder.decodeString(-511830124849L);

    public TimeListItem timeListItem;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
        return R.layout.activity_none;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // This is null when the extra is absent or was stored under a different key, and null
        // selects the error branch below.
        timeListItem = getIntent().getParcelableExtra(extraKey);

        if (timeListItem == null) {
            ActivityDialog dialog = new ActivityDialog(this);

            dialog.params.mTitle = StringDecoder.decodeString(-318556596529L);
            dialog.params.mMessage = StringDecoder.decodeString(-331441498417L);
            dialog.params.mPositiveButtonText = StringDecoder.decodeString(-408750909745L);
            // The error dialog sets only a positive button, and its listener is built around the
            // dialog itself.
            dialog.params.mPositiveButtonListener = new FinishActivityClickListener(dialog);

            dialog.show();
        } else {
            TargetTimeDialog timeListDialog = new TargetTimeDialog(this);

            // UI 部分
            timeListDialog.params.mTitle = StringDecoder.decodeString(-421635811633L);
            TimeListEditCallback callback = new TimeListEditCallback(this);
            timeListDialog.listener = callback;
            callback.bindView(timeListDialog.titleEdit, timeListDialog.timeText);
            timeListDialog.params.mPositiveButtonText = StringDecoder.decodeString(-455995550001L);
            // All three button listeners are left null here, so these params supply only the texts
            // of the buttons.
            timeListDialog.params.mPositiveButtonListener = null;
            timeListDialog.params.mNegativeButtonText = StringDecoder.decodeString(-468880451889L);
            timeListDialog.params.mNegativeButtonListener = null;
            timeListDialog.params.mNeutralButtonText = StringDecoder.decodeString(-481765353777L);
            timeListDialog.params.mNeutralButtonListener = null;

            // 数据绑定部分
            timeListDialog.targetTime = timeListItem.getTarget();
            // targetTime is copied from the parcelled item before the dialog is shown.
            timeListDialog.show();
        }
    }

    @Override
    public void onBtnClick(View v) {
    }

}
