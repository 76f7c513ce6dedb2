/*
 * Shows a configuration page whose button opens a single-input dialog for editing the days text,
 * with this page as the button's click listener and also handed to the dialog's callback. The
 * dialog gets a title, a message with a sample %d expression and its result, a prefilled input and
 * three buttons before it is shown.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.R;

public class BackgroundDaysDialogOpener extends BaseConfigPage implements View.OnClickListener {

    public BackgroundDaysDialogOpener(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_widget_bg_days;
    }

    @Override
    public void bindView(View view) {
        View button = view.findViewById(R.id.set_dialog_config);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_dialog_config:
                // The host is cast to ClickOwner to reach the widget page's context, so a host of
                // any other type makes this cast throw.
                SingleInputDialog b = new SingleInputDialog(((WidgetPage.ClickOwner) host).widgetPage.context);
                AlertController.AlertParams params = b.params;
                params.mTitle = "设置显示规则";
                params.mMessage = "表达式：还有%d天过生日\n效  果：还有8天过生日";
                TimeFormatDialogCallback callback = new TimeFormatDialogCallback(this);
                b.listener = callback;
                // The input box is prefilled through the callback before the dialog is built and
                // shown.
                callback.fillTimeFormat(b.input);
                params = b.params;
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = null;
                params.mNeutralButtonText = "插入%d";
                params.mNeutralButtonListener = null;
                params.mNegativeButtonText = "重置";
                params.mNegativeButtonListener = null;
                b.show();
                break;
        }
    }
}
