/*
 * Shows two buttons that open color pickers and applies the colors they return to the widget style
 * shared through WidgetDesignActivity.appWidget. The share button starts ColorShareActivity with
 * request code 843 through the widget page, while the material button first needs
 * checkLoginAndEnableViews to pass and then starts MdColorActivity from the fragment. Both paths
 * make this page the widget page's resultListener before launching, so the reply comes back to
 * onActivityResult here. A result saves the bubble color, clears the image background path, saves
 * the style, moves the alpha slider to the new color's alpha and pushes a remote view update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ColorShareActivity;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorPickPage extends BaseConfigPage implements View.OnClickListener {


    public ColorPickPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.btn_materialColor).setOnClickListener(this);
        rootView.findViewById(R.id.btn_shareColor).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code falls through the switch and is ignored.
        switch (requestCode) {
            case 843: {
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // Entries 0 and 2 are read, so the returned array must hold at least three
                    // strings.
                    String[] colors = data.getStringArrayExtra("colors");
                    WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
                    style.setBubbleColor(colors[0]);
                    style.setImgBgPath("");
                    style.setFontColor(colors[2]);
                    style.update(style.getId());

                    // The slider is set from the bubble color's alpha so that it matches the color
                    // just saved.
                    setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(colors[0]));
                    sendRemoteViewUpdate();
                }
                break;
            }
            case 1268: {
                // This branch accepts result code 41 rather than RESULT_OK, so a picker that
                // returns RESULT_OK is ignored here.
                if (data != null && resultCode == 41) {
                    String colorCode = data.getStringExtra("COLOR_CODE_INTENT_KEY");
                    try {
                        // The result is discarded; the call only checks the code. An unparseable
                        // code throws before any style field changes, so the catch shows a toast
                        // and the stored style stays as it was.
                        Color.parseColor(colorCode);
                        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
                        style.setBubbleColor(colorCode);
                        style.setImgBgPath("");
                        style.update(style.getId());

                        setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(colorCode));
                        sendRemoteViewUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        FrameWorkWidget.sendToast("颜色代码错误");
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The listener has to be set before launching so the widget page can pass the 843
            // reply back to this page.
            case R.id.btn_shareColor:
                ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
                ((WidgetPage.ClickOwner) host).widgetPage.launchForResult(new Intent(App.appContext, ColorShareActivity.class), 843);
                break;
            case R.id.btn_materialColor:
                // When checkLoginAndEnableViews returns false, the activity is not started and the listener is left
                // unchanged.
                if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)){
                    ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
                    MdColorActivity.startForResult(getFragment());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_detail_2;
    }
}
