/*
 * Lets a color dialog read and write one bubble color, picked by the owning page's position: 0
 * targets the widget feature's other-chat data, any other value the widget style. The neutral
 * button pastes clipboard text, the positive button validates, saves and refreshes the widget, and
 * the negative button clears the input.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorInputCallback implements ColorPickerDialog.ColorPickerCallback {

    public final ColorPickerPage owner;

    public ColorInputCallback(ColorPickerPage page) {
        this.owner = page;
    }

    /**
     * Prefills the dialog from the same target that onPositiveClick writes to.
     */
    public void bindBubbleColor(ColorPickerDialog dialog) {
        String oldColor;
        if (owner.position == 0) {
            oldColor = WidgetDesignActivity.appWidget.getWidgetFeature()
                    .getOtherChatData().getBubbleColor();
        } else {
            oldColor = WidgetDesignActivity.appWidget.getWidgetStyle().getBubbleColor();
        }
        dialog.applyColor(oldColor);
    }

    @Override
    public void onNeutralClick(ColorPickerDialog dialog, EditText editText) {
        String text = PayResultActivity.Helpers.getClipboardText();
        // Pasted text is applied without validation; it is checked only when the positive button
        // is pressed. A null clipboard instead shows a toast saying the clipboard is empty.
        if (text != null) {
            dialog.applyColor(text);
        } else {
            FrameWorkWidget.sendToast("剪贴板没有任何内容");
        }
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        String inputColor = editText.getText().toString();
        // An invalid code shows an error toast and leaves the dialog open; only a valid one is
        // saved, pushed to the widget, and closes the dialog.
        if (PayResultActivity.Helpers.isValidColor(inputColor)) {
            if (owner.position == 0) {
                LeftChatData bd = WidgetDesignActivity.appWidget.getWidgetFeature()
                        .getOtherChatData();
                bd.setBubbleColor(inputColor);
                bd.update(bd.getId());
            } else {
                WidgetStyle bg = WidgetDesignActivity.appWidget.getWidgetStyle();
                bg.setBubbleColor(inputColor);
                // Unlike the chat-data branch, the style branch also overwrites the image
                // background path when it saves the color.
                bg.setImgBgPath("");
                bg.update(bg.getId());
            }
            owner.sendRemoteViewUpdate();
            dialog.dismiss();
        } else {
            FrameWorkWidget.sendToast("颜色代码填写有误");
        }
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        // The field is emptied, but this method does not dismiss the dialog.
        editText.setText("");
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
