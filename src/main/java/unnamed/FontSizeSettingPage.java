/*
 * Lets the user set the widget style's pSite font size with a seek bar offset by 20. While the bar
 * is dragged, only the label changes. On release, the value is written to the shared
 * WidgetDesignActivity.appWidget style, saved, and pushed to the remote view.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

/**
 * Page for adjusting the widget style's pSite font size with a seek bar.
 */
public class FontSizeSettingPage extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {
    
    public TextView progressLabel;
    
    public FontSizeSettingPage(WidgetPage.PageContext ctx) {
        super(ctx);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.page_font_size;
    }
    
    @Override
    public void bindView(android.view.View v) {
        SeekBar seek = v.findViewById(R.id.font_size_seek);
        progressLabel = v.findViewById(R.id.font_size_label);
        int fontSize = WidgetDesignActivity.appWidget.getWidgetStyle().getpSiteFontSize();
        progressLabel.setText(String.valueOf(fontSize));
        // Seek progress equals font size minus 20, so a size of 24 sits at progress 4. The
        // listeners below add the 20 back.
        seek.setProgress(fontSize - 20);
        seek.setOnSeekBarChangeListener(this);
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the label follows the drag, and nothing is saved until the touch ends.
        progressLabel.setText(String.valueOf(seekBar.getProgress() + 20));
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int selected = seekBar.getProgress() + 20;
        progressLabel.setText(String.valueOf(selected));
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setpSiteFontSize(selected);
        // The style row is saved by its id before the remote view update is sent.
        style.update(style.getId());
        sendRemoteViewUpdate();
    }
}
