/*
 * Callback for the font-color code dialog. It seeds the dialog with the stored font color, pastes
 * from the clipboard on the neutral button and clears the input on the negative button. On the
 * positive button it saves a valid code to the widget style and refreshes the owning fragment's
 * widget.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class FontColorInputCallback implements ColorPickerDialog.ColorPickerCallback {
    public final ColorInputFragment owner;

    public FontColorInputCallback(ColorInputFragment colorInputFragment) {
        this.owner = colorInputFragment;
    }

    public void initText(ColorPickerDialog colorPickerDialog) {
        colorPickerDialog.applyColor(WidgetDesignActivity.appWidget.getWidgetStyle().getFontColor());
    }

    @Override
    public void onNeutralClick(ColorPickerDialog colorPickerDialog, EditText editText) {
        String clipboardText = PayResultActivity.Helpers.getClipboardText();
        // A null clipboard read only shows a toast; the dialog's current color is left unchanged.
        if (clipboardText != null) {
            colorPickerDialog.applyColor(clipboardText);
        } else {
            FrameWorkWidget.sendToast("剪贴板没有任何内容");
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText editText) {
        String obj = editText.getText().toString();
        // An invalid code keeps the dialog open and only shows a toast; only a valid code is
        // saved, refreshed and dismissed.
        if (PayResultActivity.Helpers.isValidColor(obj)) {
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setFontColor(obj);
            widgetStyle.update(widgetStyle.getId());
            this.owner.sendRemoteViewUpdate();
            alertDialogBuilderHolder.dismiss();
            return;
        }
        FrameWorkWidget.sendToast("颜色代码填写有误");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText editText) {
        // Clears the input only; stored data is not touched and this callback does not dismiss the
        // dialog.
        editText.setText("");
    }
}
