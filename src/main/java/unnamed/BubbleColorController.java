/*
 * Handles the buttons of a color-picker dialog that edits the bubble color of the widget being
 * designed. Neutral copies clipboard text into the dialog, positive validates the typed code and
 * saves it to the shared WidgetStyle, and negative clears the input field.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class BubbleColorController implements ColorPickerDialog.ColorPickerCallback {
    public final ColorCodeDialogItem host;

    public BubbleColorController(ColorCodeDialogItem host) {
        this.host = host;
    }

    public void showBubbleColor(ColorPickerDialog dialog) {
        // Seeds the dialog with the bubble color currently saved on the shared appWidget.
        dialog.applyColor(WidgetDesignActivity.appWidget.getWidgetStyle().getBubbleColor());
    }

    @Override
    public void onNeutralClick(ColorPickerDialog dialog, EditText color_input) {
        String clip = PayResultActivity.Helpers.getClipboardText();
        // When there is no clipboard text, a toast is shown and the dialog is left unchanged.
        if (clip != null) {
            dialog.applyColor(clip);
        } else {
            FrameWorkWidget.sendToast("剪贴板没有任何内容");
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText color_input) {
        String color = color_input.getText().toString();
        // Invalid input leaves the style untouched and keeps the dialog open, showing only a
        // toast.
        if (PayResultActivity.Helpers.isValidColor(color)) {
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setBubbleColor(color);
            // Setting a bubble color also empties the image background path, so the plain color
            // takes the place of any image background.
            widgetStyle.setImgBgPath("");
            // The style is saved by its id before the host is asked to send remote view updates.
            widgetStyle.update(widgetStyle.getId());
            host.sendRemoteViewUpdate();
            host.sendRemoteViewUpdate();
            dialog.dismiss();
        } else {
            FrameWorkWidget.sendToast("颜色代码填写有误");
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText color_input) {
        color_input.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
