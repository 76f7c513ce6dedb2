/*
 * Binds a seek bar to the style's quick top padding. While the thumb is dragged, the label follows
 * the progress. The value is written to the style, saved and sent to the page only when the touch
 * ends.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class PaddingSeekItem extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {
    public PaddingSeekItem(WidgetPage.PageContext base) {
        super(base);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_item_top_padding;
    }

    /**
     * Assigned in bindView before the seek listener is attached, so the callbacks below always
     * find it set.
     */
    public TextView progressLabel;

    @Override
    public void bindView(View view) {
        SeekBar seek = view.findViewById(R.id.widget_design_seek_y);
        progressLabel = view.findViewById(R.id.widget_design_y_label);
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        progressLabel.setText("" + widgetStyle.getQuickTopPadding());
        // The bar starts at the stored padding. For example, a stored 12 shows "12" and puts the
        // thumb at 12.
        seek.setProgress(widgetStyle.getQuickTopPadding());
        seek.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressLabel.setText("" + seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * This is the only place the padding is saved, so a whole drag produces a single update and
     * sendDataUpdate.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setQuickTopPadding(seekBar.getProgress());
        progressLabel.setText("" + seekBar.getProgress());
        widgetStyle.update(widgetStyle.getId());
        sendDataUpdate();
    }
}
