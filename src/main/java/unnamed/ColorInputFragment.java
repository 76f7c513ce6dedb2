/*
 * Opens a color-code input dialog from one button, only when the login check on the host page's
 * context passes. The dialog has confirm, paste-from-clipboard and clear buttons with null
 * listeners, and a FontColorInputCallback is attached to it.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.alipay.sdk.app.PayResultActivity;

public class ColorInputFragment extends BaseConfigPage implements View.OnClickListener {

    public ColorInputFragment(WidgetPage.PageContext fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dropdown_color_input;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.text_color_edit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
            ColorPickerDialog dialogBuilder = new ColorPickerDialog(getHostContext());
            AlertController.AlertParams builder = dialogBuilder.params;
            builder.mTitle = "填写颜色代码";
            builder.mPositiveButtonText = "确认";
            builder.mPositiveButtonListener = null;
            builder.mNeutralButtonText = "从剪切板填入";
            builder.mNeutralButtonListener = null;
            builder.mNegativeButtonText = "清空";
            builder.mNegativeButtonListener = null;
            // The callback is attached and initText runs before show, so the dialog's text is set
            // before it first appears.
            FontColorInputCallback callback = new FontColorInputCallback(this);
            dialogBuilder.callback = callback;
            callback.initText(dialogBuilder);
            dialogBuilder.show();
        }
    }

}
