/*
 * Handles the buttons of a text input dialog that edits the widget's count format, read from and
 * saved to the feature of the widget being designed. fillCountFormat preloads the stored value.
 * Neutral inserts the %d placeholder at the cursor, negative resets the text to just %d, and
 * positive saves the text, persists the feature and makes the host item refresh the widget.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class CountFormatDialogListener implements SingleInputDialog.InputDialogListener {
    public final WaterCountSettingItem host;

    public CountFormatDialogListener(WaterCountSettingItem host) {
        this.host = host;
    }

    public void fillCountFormat(EditText editText) {
        editText.setText(WidgetDesignActivity.appWidget.getWidgetFeature().getCountFormatText());
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {
        // The contains check keeps the neutral button from adding a second %d once one is present.
        if (!editText.getText().toString().contains("%d")) {
            int index1 = editText.getSelectionStart();
            editText.getText().insert(index1, "%d");
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        // The text is saved as typed, without checking for %d.
        String countText = editText.getText().toString();
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setCountFormatText(countText);
        feature.update(feature.getId());
        host.sendRemoteViewUpdate();
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        editText.setText("%d");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
