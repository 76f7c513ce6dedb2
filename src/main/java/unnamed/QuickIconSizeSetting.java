/*
 * Slider page for the quick-icon size of the widget being designed. The seek bar runs inverted, so
 * while dragging the label shows 9 minus the progress. The new size is saved to the style and
 * pushed to the widget only when the touch ends and the login check passes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class QuickIconSizeSetting extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {

    public QuickIconSizeSetting(WidgetPage.PageContext hostContext) {
        super(hostContext);
    }

    public TextView sizeLabel;

    @Override
    public void bindView(View view) {
        SeekBar seekBar = view.findViewById(R.id.appConfigBar);
        sizeLabel = view.findViewById(R.id.text_title);

        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        sizeLabel.setText("" + widgetStyle.getQuickIconSize());

        // Progress is stored inverted, so a size of 3 places the thumb at 6.
        seekBar.setProgress(9 - widgetStyle.getQuickIconSize());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_config_slide;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        sizeLabel.setText("" + (9 - progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When the check fails, the label keeps the dragged value but nothing is saved.
        if (!PayResultActivity.Helpers.checkLoginAndEnableViews(getHostContext())){
            return;
        }

        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        int i = 9 - seekBar.getProgress();
        widgetStyle.setQuickIconSize(i);
        sizeLabel.setText("" + i);
        // The style is saved under its id before sendRemoteViewUpdate is called.
        widgetStyle.update(widgetStyle.getId());

        sendRemoteViewUpdate();
    }
}
