/*
 * Handles the dialog that edits the widget's time format text, where "%d" is the placeholder.
 * fillTimeFormat preloads the stored text. Positive saves it, updates the widget and closes the
 * dialog. Negative inserts "%d" at the cursor if it is not already there. Neutral resets the text
 * to just "%d".
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class TimeFormatDialogCallback implements SingleInputDialog.InputDialogListener {
    public final BackgroundDaysDialogOpener dialog;

    public TimeFormatDialogCallback(BackgroundDaysDialogOpener dialog) {
        this.dialog = dialog;
    }

    public void fillTimeFormat(EditText editText) {
        editText.setText(WidgetDesignActivity.appWidget.getWidgetFeature().getTimeFormatText());
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder builder, EditText editText) {
        // The text is saved as typed; nothing checks that it still contains "%d".
        String text = editText.getText().toString();
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setTimeFormatText(text);
        feature.update(feature.getId());
        dialog.sendRemoteViewUpdate();
        builder.dismiss();
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder builder, EditText editText) {
        // Only adds the placeholder once: with "Day " and the cursor at 4, the text becomes "Day
        // %d", and pressing again changes nothing.
        if (!editText.getText().toString().contains("%d")) {
            int position = editText.getSelectionStart();
            editText.getText().insert(position, "%d");
        }
    }

    @Override
    public void onNeutralClick(AlertDialogBuilderHolder builder, EditText editText) {
        editText.setText("%d");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

}
