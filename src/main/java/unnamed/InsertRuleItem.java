/*
 * Provides a settings row whose arrow opens a single-input dialog for an app usage display rule.
 * The dialog message shows an example expression and its effect. The listener and the initial text
 * come from an AppUsageFormatCallback that is given this page. The input is filled before the
 * buttons are labeled and the dialog is shown.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class InsertRuleItem extends BaseConfigPage implements View.OnClickListener {

    public InsertRuleItem(WidgetPage.PageContext hostContext) {
        super(hostContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_page_insert_rule_item;
    }

    @Override
    public void bindView(View view) {
        View clickView = view.findViewById(R.id.item_arrow);
        clickView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id is checked even though only the arrow is registered, so clicks from any other
        // view do nothing.
        if (v.getId() == R.id.item_arrow) {
            final SingleInputDialog alertDialog = new SingleInputDialog(((WidgetPage.ClickOwner) host).widgetPage.context);
            AlertController.AlertParams params = alertDialog.params;
            params.mTitle = "设置显示规则";
            params.mMessage = "表达式：已使用：%s\n效  果：已使用：8分钟";
            AppUsageFormatCallback callback = new AppUsageFormatCallback(this);
            alertDialog.listener = callback;
            callback.fillFormat(alertDialog.input);
            AlertController.AlertParams buttonParams = alertDialog.params;
            buttonParams.mPositiveButtonText = "确定";
            buttonParams.mPositiveButtonListener = null;
            buttonParams.mNeutralButtonText = "插入%s";
            buttonParams.mNeutralButtonListener = null;
            buttonParams.mNegativeButtonText = "重置";
            buttonParams.mNegativeButtonListener = null;
            alertDialog.show();
        }
    }
}
