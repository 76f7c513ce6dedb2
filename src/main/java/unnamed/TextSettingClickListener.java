/*
 * Config page with a single text entry. bindView attaches this page as the click listener of
 * tv_widget_text. A click opens a SingleInputDialog titled for setting text, with confirm and
 * cancel buttons. Its listener is a ChatContentCallback, which first loads the current content
 * into the input field.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

public class TextSettingClickListener extends BaseConfigPage implements View.OnClickListener {
    public TextSettingClickListener(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.tv_widget_text).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.style_text_entry;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_widget_text:
                // The host must be a WidgetPage.ClickOwner, or this cast throws ClassCastException.
                SingleInputDialog inputDialog = new SingleInputDialog(((WidgetPage.ClickOwner) host).widgetPage.context);
                ChatContentCallback listener = new ChatContentCallback(this);
                inputDialog.listener = listener;
                // Filled before show() so the dialog opens with the existing text already in the
                // field.
                listener.loadContent(inputDialog.input);
                inputDialog.params.mTitle = "设置文本";
                inputDialog.params.mPositiveButtonText = "确定";
                inputDialog.params.mPositiveButtonListener = null;
                inputDialog.params.mNegativeButtonText = "取消";
                inputDialog.params.mNegativeButtonListener = null;
                inputDialog.show();
                break;
        }
    }
}
