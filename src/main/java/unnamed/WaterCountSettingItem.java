/*
 * Settings page with one rule button that opens a single-input dialog for the widget's count
 * display format. A CountFormatDialogListener is attached and fills the input before the dialog
 * appears. The dialog's buttons confirm, insert the %d token, or reset the rule.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;

public class WaterCountSettingItem extends BaseConfigPage implements View.OnClickListener {
    public WaterCountSettingItem(WidgetPage.PageContext page) {
        super(page);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.water_count_rule).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_water_count;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if(view.getId() == R.id.water_count_rule) {
            // The dialog takes its context from the host page, which must be a
            // WidgetPage.ClickOwner for this cast.
            SingleInputDialog inputDialog = new SingleInputDialog(((WidgetPage.ClickOwner) this.host).widgetPage.context);
            inputDialog.params.mTitle = "\u8BBE\u7F6E\u663E\u793A\u89C4\u5219";
            inputDialog.params.mMessage = "\u8868\u8FBE\u5F0F\uFF1A\u4ECA\u65E5\u559D\u6C34\u6B21\u6570\uFF1A%d\n\u6548  \u679C\uFF1A\u4ECA\u65E5\u559D\u6C34\u6B21\u6570\uFF1A5";
            CountFormatDialogListener listener = new CountFormatDialogListener(this);
            inputDialog.listener = listener;
            // The input is filled before show(), so the dialog opens holding the current rule
            // rather than an empty field.
            listener.fillCountFormat(inputDialog.input);
            inputDialog.params.mPositiveButtonText = "确定";
            // The button listeners stay null here; the dialog gets its CountFormatDialogListener
            // through inputDialog.listener instead.
            inputDialog.params.mPositiveButtonListener = null;
            inputDialog.params.mNeutralButtonText = "插入%d";
            inputDialog.params.mNeutralButtonListener = null;
            inputDialog.params.mNegativeButtonText = "重置";
            inputDialog.params.mNegativeButtonListener = null;
            inputDialog.show();
        }
    }
}
