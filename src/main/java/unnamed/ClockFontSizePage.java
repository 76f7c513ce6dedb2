/*
 * Shows and edits the clock font size of the widget being designed, using a seek bar whose
 * progress is the size minus 18. Dragging only relabels the text. Releasing the thumb stores the
 * size in the WidgetStyle and pushes a remote-view update, but only if the login check passes.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class ClockFontSizePage extends BaseConfigPage implements SeekBar.OnSeekBarChangeListener {
    public TextView fontSizeText;

    public ClockFontSizePage(WidgetPage.PageContext pageContext) { super(pageContext); }

    @Override
    public int getLayoutId() { return R.layout.clock_font_size_card_view; }

    @Override
    public void bindView(View v) {
        View seekView = v.findViewById(R.id.seek);
        fontSizeText = v.findViewById(R.id.fontSize);
        SeekBar seekBar = (SeekBar) seekView;

        // Seek bar progress 0 stands for font size 18
        int fontSize = WidgetDesignActivity.appWidget.getWidgetStyle().getClockFontSize();
        fontSizeText.setText(fontSize + "");
        // A stored size of 24 sets progress 6.
        seekBar.setProgress((fontSize - 18));
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads back with the same offset, so progress 6 shows 24.
        int size = seekBar.getProgress() + 18;
        fontSizeText.setText(size + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // host must be a WidgetPage.ClickOwner here, or the cast throws.
        WidgetPage.ClickOwner owner = (WidgetPage.ClickOwner) host;
        boolean login = PayResultActivity.Helpers.checkLoginAndEnableViews(owner.widgetPage.context);
        // Without a login the new size is not stored, though the label still shows the dragged
        // value.
        if (login) {
            int fontSize = seekBar.getProgress() + 18;
            fontSizeText.setText(fontSize + "");

            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setClockFontSize(fontSize);
            // The style is written back by its id before the remote-view update is sent.
            widgetStyle.update(widgetStyle.getId());
            sendRemoteViewUpdate();
        }
    }
}
