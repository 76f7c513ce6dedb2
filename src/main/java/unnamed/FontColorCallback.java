/*
 * Handles the buttons of the font color picker dialog for FontColorCodeItem. The owner's
 * selectedIndex picks the target: 0 means the other side's chat messages (LeftChatData), any other
 * value means the widget style. Positive validates the typed code, saves it to that record,
 * refreshes the widget and dismisses the dialog. Neutral pastes a color from the clipboard, and
 * negative clears the field.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class FontColorCallback implements ColorPickerDialog.ColorPickerCallback {
    public final FontColorCodeItem owner;

    public FontColorCallback(FontColorCodeItem owner) {
        this.owner = owner;
    }

    public void showFontColor(ColorPickerDialog dialog) {
        // Opens the dialog on the saved color of the same target that onPositiveClick will write to.
        dialog.applyColor(owner.selectedIndex == 0 ?
                WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData().getFontColor()
                :   WidgetDesignActivity.appWidget.getWidgetStyle().getFontColor()
        );
    }

    @Override
    public void onNeutralClick(ColorPickerDialog dialog, EditText editText) {
        // An empty clipboard only shows a toast and leaves the dialog's color unchanged.
        String clipboard = PayResultActivity.Helpers.getClipboardText();
        if (clipboard != null) dialog.applyColor(clipboard);
        else FrameWorkWidget.sendToast("剪贴板没有任何内容");
    }

    @Override
    public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText editText) {
        // Only the input is cleared; the saved color is untouched.
        editText.setText("");
    }

    @Override
    public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText editText) {
        final String color = editText.getText().toString();
        // 判断颜色代码是否是合法的
        if (!PayResultActivity.Helpers.isValidColor(color)) {
            FrameWorkWidget.sendToast("颜色代码填写有误");
            // An invalid code returns before any database write, so the stored color stays as it
            // was.
            return;
        }
        // 保存设置
        if (owner.selectedIndex == 0) {
            // 对方消息的字体颜色
            LeftChatData lcd = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
            lcd.setFontColor(color);
            // update(id) writes the changed record back to its row.
            lcd.update(lcd.getId());
        } else {
            // 组件样式的字体颜色
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setFontColor(color);
            widgetStyle.update(widgetStyle.getId());
        }
        // The refresh follows the database write, so the redrawn widget reads the new color.
        owner.sendRemoteViewUpdate();
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
