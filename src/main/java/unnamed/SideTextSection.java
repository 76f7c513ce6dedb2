/*
 * Config section with two tappable entries. Each opens a SingleInputDialog for the widget's left
 * or right side text. The typed text goes to the dialog's listener, SiteLeftTextInputListener or
 * SiteTextInputCallback, which is given this section.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.R;

public class SideTextSection extends BaseConfigPage implements View.OnClickListener {
    public SideTextSection(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.side_text_left).setOnClickListener(this);
        view.findViewById(R.id.side_text_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two side_text ids act; a click from any other view does nothing.
        if (id != R.id.side_text_left) {
            if (id == R.id.side_text_right) {
                // host must be a WidgetPage.ClickOwner, otherwise this cast throws
                // ClassCastException.
                SingleInputDialog dialog = new SingleInputDialog(((WidgetPage.ClickOwner) this.host).widgetPage.context);
                // Input reaches the section only through this listener. Both dialog buttons are
                // given null button listeners.
                dialog.listener = new SiteTextInputCallback(this);
                AlertController.AlertParams params = dialog.params;
                params.mTitle = "设置右侧显示文本";
                params.mPositiveButtonText = "确定";
                params.mPositiveButtonListener = null;
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = null;
                dialog.show();
            }
        } else {
            // The setup is the same as in the right-side branch, apart from the title and the
            // listener type.
            SingleInputDialog dialog = new SingleInputDialog(((WidgetPage.ClickOwner) this.host).widgetPage.context);
            dialog.listener = new SiteLeftTextInputListener(this);
            AlertController.AlertParams params = dialog.params;
            params.mTitle = "设置左侧显示文本";
            params.mPositiveButtonText = "确定";
            params.mPositiveButtonListener = null;
            params.mNegativeButtonText = "取消";
            params.mNegativeButtonListener = null;
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_side_text;
    }
}
