/*
 * Design-page row for bubble font colors. After the login check passes, its edit button asks which
 * bubble's font to customise, the left or the right one. showColorDialog opens a color-code dialog
 * whose work is handed to a FontColorCallback, which fills the dialog before it is shown.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.alipay.sdk.app.PayResultActivity;

public class FontColorCodeItem extends BaseConfigPage implements View.OnClickListener {

    public FontColorCodeItem(WidgetPage.PageContext base) {
        super(base);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_item_color_2;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.widget_design_item_color_edit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing opens when the check fails, so the dialog is reached only after that helper
        // returns true for the page's context.
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
            AlertDialogBuilderHolder.BaseDialog builder = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
            AlertController.AlertParams params = builder.params;
            params.mMessage = "将自定义那一侧气泡字体？";
            // The negative button stands for the left bubble and the positive button for the right
            // one, each with a listener that holds this row.
            ClearClickListener leftListener = new ClearClickListener(this);
            params.mNegativeButtonText = "左侧气泡字体";
            params.mNegativeButtonListener = leftListener;
            ConfirmClickListener rightListener = new ConfirmClickListener(this);
            params.mPositiveButtonText = "右侧气泡字体";
            params.mPositiveButtonListener = rightListener;
            builder.show();
        }
    }

    public static void showColorDialog(FontColorCodeItem item) {
        ColorPickerDialog dialog = new ColorPickerDialog(item.getHostContext());
        AlertController.AlertParams params = dialog.params;
        params.mTitle = "填写颜色代码";
        params.mPositiveButtonText = "确认";
        // All three buttons get null listeners here, so any handling of confirm, clipboard fill or
        // clear has to come through the callback set below.
        params.mPositiveButtonListener = null;
        params.mNeutralButtonText = "从剪切板填入";
        params.mNeutralButtonListener = null;
        params.mNegativeButtonText = "清空";
        params.mNegativeButtonListener = null;
        FontColorCallback callback = new FontColorCallback(item);
        dialog.callback = callback;
        // Runs before show so the dialog is filled with the current font color first.
        callback.showFontColor(dialog);
        dialog.show();
    }

    public int selectedIndex;
}
