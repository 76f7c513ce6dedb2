package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

/**
 * Row with the alpha (0 to 255) of the bubble colour. The colour rows of the same page move its
 * seek bar (alpha_sb) and label (seekbar_level) through setSeekBarProgress when a colour is picked.
 */
public class AlignPanel extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {
    public TextView levelText;

    public AlignPanel(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_bubble_alpha;
    }

    @Override
    public void bindView(View view) {
        SeekBar seekBar = view.findViewById(R.id.alpha_sb);
        levelText = view.findViewById(R.id.seekbar_level);
        int alpha = PayResultActivity.Helpers.alphaOf(
                WidgetDesignActivity.appWidget.getWidgetStyle().getBubbleColor());
        seekBar.setProgress(alpha);
        levelText.setText("" + alpha);
        // Added after the first setProgress, so showing the stored alpha writes nothing back.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        levelText.setText("" + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setBubbleColor(PayResultActivity.Helpers.withAlpha(
                style.getBubbleColor(), seekBar.getProgress()));
        style.update(style.getId());
        sendRemoteViewUpdate();
    }
}
