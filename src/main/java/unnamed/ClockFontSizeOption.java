/*
 * Binds a SeekBar to the clock font size of the widget being designed, where progress p stands for
 * size p + 36. Dragging only updates the label. Releasing the thumb, if checkLoginAndEnableViews
 * returns true, writes the size into the WidgetStyle of WidgetDesignActivity.appWidget, saves it
 * and asks for a remote view update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ClockFontSizeOption
    extends BaseConfigPage
        implements SeekBar.OnSeekBarChangeListener
{
    public TextView fontSizeText;
    
    @Override
    public int getLayoutId() {
        return R.layout.widget_config_clock_style_font_size;
        
    }
    
    
    public ClockFontSizeOption(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }
    
    @Override
    public void bindView(View view) {
        SeekBar fontSizeSeekBar = view.findViewById(R.id.widget_config_clock_font_size_bar);
        fontSizeText = view.findViewById(R.id.widget_config_clock_font_size_text);
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        // Progress is the size minus 36, so a stored size of 48 shows as progress 12 and progress
        // 0 stands for size 36.
        fontSizeSeekBar.setProgress(style.getTimeClockFontSize() - 36);
        fontSizeText.setText(style.getTimeClockFontSize() + "");
        // The listener is attached after the bar is seeded, so the initial setProgress does not
        // reach onProgressChanged.
        fontSizeSeekBar.setOnSeekBarChangeListener(this);
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        int progress = seekBar.getProgress();
        // Only the label changes while dragging; nothing is saved until onStopTrackingTouch.
        fontSizeText.setText((progress + 36) + "");
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When this returns false, the style is not changed and nothing is saved.
        boolean enable = PayResultActivity.Helpers.checkLoginAndEnableViews(getHostContext());
        if (enable) {
            WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
            int fontSize = seekBar.getProgress() + 36;
            style.setTimeClockFontSize(fontSize);
            fontSizeText.setText(fontSize + "");
            // The style row is saved under its own id before the remote view update is requested.
            style.update(style.getId());
            sendRemoteViewUpdate();
        }
        
    }
}
