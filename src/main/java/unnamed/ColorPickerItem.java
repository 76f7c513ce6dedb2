/*
 * Configuration row with one button that, after a login check, opens a color-code activity and
 * applies the returned code as the font color. onClick registers this item as the page's result
 * listener before launching. onActivityResult then validates the code, writes it to both the
 * widget style and the other-chat record, and refreshes the widget.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorPickerItem extends BaseConfigPage implements View.OnClickListener {
    public ColorPickerItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.custom_color_put).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only a result with request code 1268, result code 41 and non-null data is handled;
        // anything else is ignored silently.
        if (i == 1268 && intent != null && i2 == 41) {
            String stringExtra = intent.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
                // Called only for validation: a string Color.parseColor rejects throws before
                // either record is written, so control lands in the catch that shows an error
                // toast.
                Color.parseColor(stringExtra);
                WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
                widgetStyle.setFontColor(stringExtra);
                widgetStyle.update(widgetStyle.getId());
                LeftChatData otherChatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
                otherChatData.setFontColor(stringExtra);
                otherChatData.update(otherChatData.getId());
                sendRemoteViewUpdate();
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.sendToast("颜色代码错误");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // If the login check fails, the click does nothing.
        if (view.getId() == R.id.custom_color_put
                && PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) this.host).widgetPage.context)) {
            ((WidgetPage.ClickOwner) this.host).widgetPage.resultListener = this;
            MdColorActivity.startForResult(getFragment());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_widget_color_picker;
    }
}
