/*
 * Callbacks for the single-input dialog that edits the widget's chat text. loadContent fills the
 * field with the stored text. A positive click saves non-empty input to the shared WidgetFeature,
 * persists it, tells the owner to refresh and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

//设置聊天框文字
public class ChatContentCallback implements SingleInputDialog.InputDialogListener {

    public final TextSettingClickListener owner;

    public ChatContentCallback(TextSettingClickListener owner) {
        this.owner = owner;
    }

    public void loadContent(EditText editText) {
        editText.setText(WidgetDesignActivity.appWidget.getWidgetFeature().getChatContent());
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText inputView) {
        String inputText = inputView.getText().toString();
        // Empty input returns without saving or dismissing, so the dialog stays open for another
        // try.
        if (!TextUtils.isEmpty(inputText)) {
            WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
            widgetFeature.setChatContent(inputText);
            // Persisting comes before owner.sendDataUpdate, so the update is sent only once the
            // new text is stored.
            widgetFeature.update(widgetFeature.getId());
            owner.sendDataUpdate();
            alertDialogBuilderHolder.dismiss();
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText inputView) {
        alertDialogBuilderHolder.dismiss();
    }

    /**
     * The neutral click and dismiss need no action here.
     */
    @Override
    public void onNeutralClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText inputView) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
