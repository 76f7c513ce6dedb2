/*
 * Maps a seek bar to the widget's font size with an offset of 20 and saves the value to the style
 * record when the user lets go. Dragging only updates the label; the database write and the remote
 * view refresh happen once, in onStopTrackingTouch.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class FontSizeItem extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {
    public TextView sizeLabel;

    public FontSizeItem(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public void bindView(View rootView) {
        SeekBar fontSeek = rootView.findViewById(R.id.bubble_text_seek);
        this.sizeLabel = rootView.findViewById(R.id.seek_bar_hint_widget);
        int fontSize = WidgetDesignActivity.appWidget.getWidgetStyle().getDoraemonFontSize();
        // The label is set here directly because the listener is attached only after setProgress.
        this.sizeLabel.setText(String.valueOf(fontSize));
        // seek bar progress 0 corresponds to font size 20
        fontSeek.setProgress(fontSize - 20);
        fontSeek.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.sizeLabel.setText(String.valueOf(seekBar.getProgress() + 20));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: progress 14 gives font size 34, which is both shown and saved.
        int fontsize = seekBar.getProgress() + 20;
        this.sizeLabel.setText(String.valueOf(fontsize));
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setDoraemonFontSize(fontsize);
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bubble_text;
    }
}
