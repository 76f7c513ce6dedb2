/*
 * Panel that opens a color library screen and saves the color it returns as the font color of the
 * widget being designed. The page registers itself as the page's result listener before launching,
 * and when the result comes back, onActivityResult checks the code, persists the style and
 * broadcasts a redraw.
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

public class ColorSettingPage extends BaseConfigPage implements View.OnClickListener {


    public ColorSettingPage(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.color_code_layout;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.color_pick_start).setOnClickListener(this);
        // edit_text shares this listener, but onClick handles only color_pick_start, so a click on
        // it does nothing.
        view.findViewById(R.id.edit_text).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.color_pick_start:
                // The page is registered as resultListener before launching so the result is
                // routed back to this page, the same order startForResult uses.
                if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {
                    ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
                    MdColorActivity.startForResult(getFragment());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only request 1268 with non-null data and result code 41 is handled; any other
            // combination is silently ignored.
            case 1268:
                if (data != null) {
                    switch (resultCode) {
                        case 41:
                            String colorVal = data.getStringExtra("COLOR_CODE_INTENT_KEY");
                            try {
                                // throws on an invalid code, so nothing is stored then
                                Color.parseColor(colorVal);
                                // The style is changed in memory, then saved under its own id, and
                                // only then broadcast, so receivers that reload it see the saved
                                // color. For example, a code such as "#GG0000" makes parseColor
                                // throw before this line, so the style stays unchanged and a toast
                                // is shown instead.
                                WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
                                widgetStyle.setFontColor(colorVal);
                                widgetStyle.update(widgetStyle.getId());
                                sendRemoteViewUpdate();
                            } catch (Exception e) {
                                e.printStackTrace();
                                FrameWorkWidget.sendToast("颜色代码错误");
                            }
                            break;

                    }

                }

                break;

        }
    }
}
