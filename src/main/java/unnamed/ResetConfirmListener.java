/*
 * On click, shows a three-button confirmation dialog for the entry at the stored position.
 * Negative runs CancelClickListener, neutral runs ResumeDeleteListener and positive runs
 * WidgetRefreshListener; the last two also get the config's widget id list and the position. The
 * adapter's listener must be a ResumeWidgetConfig, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;

import java.util.List;
import java.util.Objects;

public class ResetConfirmListener implements View.OnClickListener {
    public final WidgetTypeAdapter host;
    public final int position;

    public ResetConfirmListener(WidgetTypeAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WidgetTypeAdapter.WidgetTypeListener callback = host.listener;
        int index = position;
        ResumeWidgetConfig itemCallback = (ResumeWidgetConfig) callback;
        ResumeWidgetActivity activity = itemCallback.activity;
        List list = itemCallback.widgetIds;
        int state = ResumeWidgetActivity.defaultIndex;
        // A config without an activity throws NullPointerException here, before any dialog is
        // built.
        Objects.requireNonNull(activity);
        AlertDialogBuilderHolder.BaseDialog builder = new AlertDialogBuilderHolder.BaseDialog(activity);
        AlertController.AlertParams params = builder.params;
        // The texts and listeners go straight into the AlertController params, which show() uses
        // to build the dialog.
        params.mMessage = "\u786e\u8ba4\u6062\u590d\u8be5\u914d\u7f6e\uff1f";
        CancelClickListener cancelListener = new CancelClickListener(activity);
        params.mNegativeButtonText = "\u53d6\u6d88";
        params.mNegativeButtonListener = cancelListener;
        ResumeDeleteListener deleteListener = new ResumeDeleteListener(activity, list, index);
        params.mNeutralButtonText = "\u5220\u9664";
        params.mNeutralButtonListener = deleteListener;
        WidgetRefreshListener confirmListener = new WidgetRefreshListener(activity, list, index);
        params.mPositiveButtonText = "\u786e\u8ba4";
        params.mPositiveButtonListener = confirmListener;
        builder.show();
    }
}
