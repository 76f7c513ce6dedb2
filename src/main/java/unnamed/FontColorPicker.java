/*
 * Lets the user pick the widget's font color in a color activity and stores the choice. A click on
 * the edit button, once the login check passes, registers this page as the owning page's result
 * listener and starts the picker from this page's fragment. onActivityResult accepts only request
 * code 1268 with result code 41, checks the returned string with Color.parseColor, then writes it
 * to the style, persists it and refreshes the widget.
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

public class FontColorPicker extends BaseConfigPage implements View.OnClickListener {

    public FontColorPicker(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shared_text_color_picker;
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.app_text_color_edit).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent or any other code pair is ignored with no message.
        if (requestCode == 1268 && data != null && resultCode == 41) {
            String c = data.getStringExtra("COLOR_CODE_INTENT_KEY");
            // A malformed or missing color string makes parseColor throw before the style is
            // touched, so the stored color stays as it was and only the toast is shown.
            try {
                Color.parseColor(c);//校验
                WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
                style.setFontColor(c);
                style.update(style.getId());
                sendRemoteViewUpdate();
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.sendToast("颜色代码错误");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_text_color_edit
                && PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
            MdColorActivity.startForResult(getFragment());
        }
    }
}
