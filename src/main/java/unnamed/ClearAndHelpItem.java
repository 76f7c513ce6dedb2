/*
 * Settings page with two buttons. One empties the shared list cache and refreshes the widget; the
 * other passes the host context to openNotificationAccessSettings.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;

public class ClearAndHelpItem extends BaseConfigPage implements View.OnClickListener {
    public ClearAndHelpItem(WidgetPage.PageContext ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_settings_2;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.buttonClean).setOnClickListener(this);
        view.findViewById(R.id.button_help).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.buttonClean:
                clickClean();
                return;
            case R.id.button_help:
                PayResultActivity.Helpers.openNotificationAccessSettings(getHostContext());
                return;
        }

    }

    private void clickClean (){
        // cachedItems is static on WidgetListFactory, so clearing it affects every reader; the
        // update follows so the widget is redrawn without the cleared items.
        WidgetListFactory.cachedItems.clear();
        sendRemoteViewUpdate();
    }



}
