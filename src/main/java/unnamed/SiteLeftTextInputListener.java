/*
 * Handles the single-input dialog for the left site text: a non-empty entry is saved to the
 * widget's WidgetFeature, the section's remote views are refreshed and the dialog closes. The
 * negative button only closes it, and neutral clicks and dismissal do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class SiteLeftTextInputListener implements SingleInputDialog.InputDialogListener {
    public final SideTextSection section;

    public SiteLeftTextInputListener(SideTextSection section) {
        this.section = section;
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        String newText = editText.getText().toString();
        // Empty input is ignored and the dialog stays open, so this path never stores an empty
        // text.
        if (!TextUtils.isEmpty(newText)) {
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setpSiteLeftText(newText);
            feature.update(feature.getId());
            this.section.sendRemoteViewUpdate();
            dialog.dismiss();
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
