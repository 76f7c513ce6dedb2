/*
 * Config page with a two-button toggle that shows or hides the chat nickname of the widget being
 * designed. bindView syncs the toggle to the stored flag before it attaches the listener, and
 * onButtonChecked saves the new flag and refreshes the widget once the login check passes.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ChatNickToggleItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ChatNickToggleItem(WidgetPage.PageContext ctx) {
        super(ctx);
    }
    @Override
    public int getLayoutId() {
        return R.layout.page_chat_nick;
    }

    @Override
    public void bindView(View view) {

        MaterialButtonToggleGroup tgroup = view.findViewById(R.id.wd_toggleGroup);
        // Starts on open and switches to closed for any non-zero flag, so 0 means shown. Both
        // checks run before the listener is added, so they do not cause a save.
        tgroup.check(R.id.wd_open);
        if (WidgetDesignActivity.appWidget.getWidgetStyle().getChatNickShow() != 0) {
            tgroup.check(R.id.wd_closed);
        }
        tgroup.addOnButtonCheckedListener(this);

    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean b) {
        // The group also reports the button that gets unchecked; only the checked event is
        // handled.
        if (!b) return;
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(getHostContext())) {
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            // Open stores 0 and any other button stores 1, matching how bindView reads the flag.
            widgetStyle.setChatNickShow(i == R.id.wd_open ? 0 : 1);
            widgetStyle.update(widgetStyle.getId());
            sendRemoteViewUpdate();
        }

    }
}
