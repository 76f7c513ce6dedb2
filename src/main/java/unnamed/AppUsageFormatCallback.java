/*
 * Dialog callback for editing the app-usage format string stored on the design activity's current
 * widget feature. fillFormat seeds the field, the negative button inserts a %s placeholder at the
 * cursor, and the neutral button resets the text to just %s. The positive button saves the text,
 * persists the feature row by id and asks the host to push a remote view update before dismissing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class AppUsageFormatCallback implements SingleInputDialog.InputDialogListener {

    public final InsertRuleItem host;

    public AppUsageFormatCallback(InsertRuleItem host) {
        this.host = host;
    }

    public void fillFormat(EditText editText) {
        editText.setText(WidgetDesignActivity.appWidget.getWidgetFeature().getAppUsageFormat());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        // Only one placeholder is added, so pressing the button again while the text already holds
        // %s changes nothing and the dialog stays open.
        if (!editText.getText().toString().contains("%s")) {
            int start = editText.getSelectionStart();
            editText.getText().insert(start, "%s");
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        String format = editText.getText().toString();
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setAppUsageFormat(format);
        feature.update(feature.getId());
        host.sendRemoteViewUpdate();
        dialog.dismiss();
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {
        editText.setText("%s");
    }
}
