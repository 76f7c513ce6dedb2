/*
 * Opens a single-input dialog for adding a to-do entry to a widget, or an error dialog when the
 * widget cannot be found. initData looks up the AppWidget in the LitePal database by a long intent
 * extra and loads it eagerly, so its WidgetFeature is available at once. Input is handled by a
 * PasteDialogListener that receives this activity. The three buttons get texts but no listeners of
 * their own.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import org.litepal.LitePal;

import unnamed.ActivityDialog;
import unnamed.FinishActivityClickListener;
import unnamed.SingleInputDialog;
import unnamed.PasteDialogListener;
import unnamed.StringDecoder;

public class ToDoAddActivity extends AppBaseActivity {

    public AppWidget appWidget;
    public WidgetFeature widgetFeature;

    /**
     * This is the fallback passed to getLongExtra, so a missing extra turns into a lookup of id 0.
     */
    public static final int defaultId = 0;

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
        // Passing true as the third argument asks LitePal for an eager load, so associated rows
        // such as the WidgetFeature are fetched together with the widget.
        appWidget = LitePal.find(AppWidget.class,
                getIntent().getLongExtra(StringDecoder.decodeString(-4330056050993L), defaultId), true);

        // A null result means no AppWidget row has that id, and only in that case is the error
        // dialog shown.
        if (appWidget != null) {
            widgetFeature = appWidget.getWidgetFeature();

            SingleInputDialog dialog = new SingleInputDialog(this);

            // UI 部分
            dialog.params.mTitle = StringDecoder.decodeString(-4540509448497L);
            dialog.listener = new PasteDialogListener(this);
            dialog.params.mPositiveButtonText = StringDecoder.decodeString(-4570574219569L);
            dialog.params.mPositiveButtonListener = null;
            dialog.params.mNegativeButtonText = StringDecoder.decodeString(-4583459121457L);
            dialog.params.mNegativeButtonListener = null;
            dialog.params.mNeutralButtonText = StringDecoder.decodeString(-4596344023345L);
            dialog.params.mNeutralButtonListener = null;

            dialog.show();
        } else {
            ActivityDialog dialog = new ActivityDialog(this);

            dialog.params.mTitle = StringDecoder.decodeString(-4437430233393L);
            dialog.params.mMessage = StringDecoder.decodeString(-4450315135281L);
            dialog.params.mPositiveButtonText = StringDecoder.decodeString(-4527624546609L);
            dialog.params.mPositiveButtonListener = new FinishActivityClickListener(dialog);

            dialog.show();
        }
    }


    @Override
    public void onBtnClick(View v) {
    }

}
