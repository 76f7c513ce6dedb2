/*
 * Offers a chip for setting the user's nickname, labelled with the current nickname from the first
 * stored LoginInfo. Clicking it opens a single-input dialog whose listener wraps this page and
 * fills the input field.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import org.litepal.LitePal;

public class NickNamePage extends BaseConfigPage implements View.OnClickListener {
    public LoginInfo loginInfo;

    public NickNamePage(WidgetPage.PageContext pageContext) { super(pageContext); }

    @Override
    public int getLayoutId() { return R.layout.nick_name_card_view; }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.chip).setOnClickListener(this);

        loginInfo = LitePal.findFirst(LoginInfo.class);
        // With no stored LoginInfo, the chip keeps its layout text.
        if (loginInfo != null) {
            setChipText(StringHelper.newBuilder("设置昵称（当前：")
                    .append(loginInfo.getUserNick()).append("）").toString());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chip) {
            WidgetPage.ClickOwner owner = (WidgetPage.ClickOwner) host;

            SingleInputDialog dialog = new SingleInputDialog(owner.widgetPage.context);
            NickNameInputListener listener = new NickNameInputListener(this);
            dialog.listener = listener;
            // The listener fills the input field before the dialog is shown.
            listener.fillNick(dialog.input);

            AlertController.AlertParams params = dialog.params;
            params.mTitle = "设置昵称";
            params.mPositiveButtonText = "确定";
            // Both buttons get null listeners here; only their texts and the title are set on the
            // params.
            params.mPositiveButtonListener = null;
            params.mNegativeButtonText = "取消";
            params.mNegativeButtonListener = null;
            dialog.show();
        }
    }
}
