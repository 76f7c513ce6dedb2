package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

/**
 * Chat row that looks a friend up by nickname: the entered nickname is searched on the server, a
 * chosen result becomes the chat partner.
 */
public class NicknameDialog extends BaseConfigPage implements View.OnClickListener {

    public NicknameDialog(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nick_name_card_view;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.chip).setOnClickListener(this);
        setChipText("查找好友");
    }

    @Override
    public void onClick(View v) {
        SingleInputDialog dialog = new SingleInputDialog(getHostContext());
        dialog.listener = new NicknameSearchListener(this);
        AlertController.AlertParams params = dialog.params;
        params.mTitle = "输入好友昵称";
        params.mPositiveButtonText = "查找";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        dialog.show();
    }
}
