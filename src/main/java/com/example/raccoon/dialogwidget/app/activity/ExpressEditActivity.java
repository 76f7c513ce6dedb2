/*
 * Opens an edit screen for one ExpressItem passed in the launching intent. initData either shows
 * an exit dialog when the item is missing, or builds an input dialog wired to an
 * ExpressEditListener. The layout uses no toolbar (id 0), and the view and button hooks are left
 * empty, so all interaction happens inside the dialogs.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;

import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.ExpressEditListener;
import unnamed.InputDialog;
import unnamed.StringDecoder;

public class ExpressEditActivity extends AppBaseActivity {
    /**
     * Intent extra key under which callers must put the ExpressItem parcelable; initData reads it
     * back with this same key.
     */
    public static String expressItemKey = StringDecoder.decodeString(-1349348747569L);
    public ExpressItem expressItem;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_express_edit;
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        expressItem = getIntent().getParcelableExtra(expressItemKey);
        // With no item there is nothing to edit, so the dialog's only button finishes the
        // activity.
        if(expressItem == null){
            ActivityDialog dialog = new ActivityDialog(this);
            dialog.setTitle(StringDecoder.decodeString(-1168960121137L));
            dialog.setMessage(StringDecoder.decodeString(-1181845023025L));
            dialog.setPositiveButton(StringDecoder.decodeString(-1259154434353L), new FinishActivityClickListener(dialog));
            dialog.show();
        }else {
            InputDialog dialog = new InputDialog(this);
            dialog.setTitle(StringDecoder.decodeString(-1272039336241L));
            ExpressEditListener listener = new ExpressEditListener(this);
            // The listener is attached and fills the dialog's two edit fields before show, so the
            // inputs already hold their values when first displayed. The three buttons get null
            // click listeners here.
            dialog.listener = listener;
            listener.fillInputs(dialog.confirmEdit, dialog.inputEdit);
            dialog.setPositiveButton(StringDecoder.decodeString(-1302104107313L), null);
            dialog.setNegativeButton(StringDecoder.decodeString(-1314989009201L), null);
            dialog.setNeutralButton(StringDecoder.decodeString(-1327873911089L), null);

            dialog.show();
        }
    }

    @Override
    public void onBtnClick(View view) {

    }
}
