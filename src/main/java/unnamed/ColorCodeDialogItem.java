/*
 * Config page whose button opens a color code dialog for the bubble color, but only after the
 * login check passes. The dialog's title and its three button labels are set on its AlertParams. A
 * BubbleColorController is attached as the callback and fills the dialog before it is shown.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;

public class ColorCodeDialogItem extends BaseConfigPage implements View.OnClickListener {
    public ColorCodeDialogItem(WidgetPage.PageContext ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_color_code;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.wd_color_code_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When the check fails, no dialog opens.
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(getHostContext())) {
            ColorPickerDialog colorDialog = new ColorPickerDialog(getHostContext());
            final AlertController.AlertParams params = colorDialog.params;
            params.mTitle = "填写颜色代码";
            params.mPositiveButtonText = "确认";
            params.mPositiveButtonListener = null;
            params.mNeutralButtonText = "从剪切板填入";
            params.mNeutralButtonListener = null;
            params.mNegativeButtonText = "清空";
            params.mNegativeButtonListener = null;
            // The controller receives this page, and showBubbleColor runs before show(), so the
            // dialog's content is prepared before it appears.
            BubbleColorController controller = new BubbleColorController(this);
            colorDialog.callback=controller;
            controller.showBubbleColor(colorDialog);
            colorDialog.show();
        }


    }
}
