/*
 * Config page whose button opens a color picker activity and applies the returned color to the
 * notification style. The click proceeds only if the login check passes, and it first makes this
 * page the widget page's result listener so the picker's result reaches onActivityResult. A valid
 * color becomes the notification icon color, clears the background image path, is persisted,
 * updates the alpha seek bar and refreshes the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class NotificationColorPicker extends BaseConfigPage implements View.OnClickListener {

    public NotificationColorPicker(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.widget_color_picker).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //颜色选择器
        if (requestCode == 1268 && data != null && resultCode == 41) {
            String colorHex = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
                // Used only as validation: a malformed code throws here, the catch shows an error
                // toast, and the style stays unchanged.
                Color.parseColor(colorHex);
                final WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
                style.setNotificationIconColor(colorHex);
                style.setImgBgPath("");
                style.update(style.getId());
                setSeekBarProgress(R.id.notification_seekBar_notification_bg, PayResultActivity.Helpers.alphaOf(colorHex));
                sendRemoteViewUpdate();
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.sendToast("颜色代码错误");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.widget_color_picker) {
            if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
                ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
                MdColorActivity.startForResult(getFragment());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.design_notification_color_picker;
    }
}
