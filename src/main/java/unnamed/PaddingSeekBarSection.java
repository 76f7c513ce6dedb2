/*
 * Config section with one seek bar for the widget style's Doraemon padding. bindView loads the
 * stored value. The value is saved and the widget view refreshed only when the user lets go of the
 * bar.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class PaddingSeekBarSection extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {
    public PaddingSeekBarSection(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        SeekBar seekBar = view.findViewById(R.id.padding_seek);
        seekBar.setProgress(WidgetDesignActivity.appWidget.getWidgetStyle().getDoraemonPadding());
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_padding_seek;
    }

    /**
     * Left empty, so dragging causes no writes; the value is saved once, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is read when the touch ends, so only the final position is stored, then
        // persisted by id and sent to the widget.
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setDoraemonPadding(seekBar.getProgress());
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }
}
