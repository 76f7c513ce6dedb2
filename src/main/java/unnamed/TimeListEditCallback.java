/*
 * Handles the edit dialog for the activity's current time-list item. bindView fills the title
 * field and a date label; confirm saves the new title and target time, while cancel deletes the
 * item. Both then send a widget update and close the dialog, and any dismissal finishes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.TimeListEditActivity;
import com.example.raccoon.dialogwidget.widget.db.TimeListItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class TimeListEditCallback implements TargetTimeDialog.OnSaveListener {
    public final TimeListEditActivity activity;

    public TimeListEditCallback(TimeListEditActivity activity) {
        super();
        this.activity = activity;
    }

    public void bindView(EditText editText, TextView timeTextView) {
        editText.setText(activity.timeListItem.getTitle());
        // The label is a decoded prefix followed by the target time formatted as a date with its
        // year.
        timeTextView.setText(StringDecoder.decodeString(-1426658158897L) + DateUtils.formatDateTime(activity,
                activity.timeListItem.getTarget(), DateUtils.FORMAT_SHOW_YEAR|
                DateUtils.FORMAT_SHOW_DATE));
    }

    @Override
    public void onCancel(AlertDialogBuilderHolder builder, EditText titleEditText, long target) {
        // The row is deleted by the item's id; the dismissal that follows finishes the activity.
        LitePal.delete(TimeListItem.class,activity.timeListItem.getId());
        WidgetType type = WidgetType.TIME_LIST;
        // The update is sent after the database change, so a refresh reads the new state.
        FrameWorkWidget.sendUpdateByType(40);
        builder.dismiss();
    }

    @Override
    public void onConfirm(AlertDialogBuilderHolder builder, EditText editText, long target) {
        // The setters chain, and update(id) writes the changed fields to the row with that id.
        activity.timeListItem.setTitle(editText.getText().toString())
                .setTarget(target)
                .update(activity.timeListItem.getId());
        WidgetType type = WidgetType.TIME_LIST;
        FrameWorkWidget.sendUpdateByType(40);
        builder.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including after confirm or cancel.
        activity.finish();
    }
}
