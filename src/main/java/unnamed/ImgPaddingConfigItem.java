/*
 * Seek bar page for the image padding of the widget being designed. bindView loads the stored
 * padding into the bar. The value is saved, and a remote view update sent, only when the user
 * releases the thumb. The progress and start callbacks are empty, so dragging by itself changes
 * nothing stored.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ImgPaddingConfigItem extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public ImgPaddingConfigItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View view) {
        SeekBar seekBar = view.findViewById(R.id.seekBar_img_padding);
        seekBar.setProgress(WidgetDesignActivity.appWidget.getWidgetStyle().getImgPadding());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The write happens only if the login check on the page context passes. Otherwise the bar
        // keeps its moved position while the stored padding stays unchanged.
        if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) this.host).widgetPage.context)) {
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            // Progress is stored as is, with no offset, unlike the font size slider.
            widgetStyle.setImgPadding(seekBar.getProgress());
            widgetStyle.update(widgetStyle.getId());
            sendRemoteViewUpdate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_config_img_padding;
    }
}
