/*
 * Config row with a seek bar for the widget font size. Progress is offset by 10 from the stored
 * size, so progress 0 means size 10. Dragging only updates the label. When the touch ends, and if
 * the login check passes, the size is saved and pushed to the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class FontSizeSeekItem extends BaseConfigPage  implements SeekBar.OnSeekBarChangeListener {
    public TextView sizeText;

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_seekbar;
    }

    public FontSizeSeekItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View parent) {
        sizeText = parent.findViewById(R.id.font_current_font_size);
        SeekBar mSeekBar = parent.findViewById(R.id.fontSizeSeekBar);
        int fontSize = WidgetDesignActivity.appWidget.getWidgetStyle().getFontSize();
        // Stored size 14 puts the thumb at progress 4; onProgressChanged and onStopTrackingTouch
        // add the 10 back.
        mSeekBar.setProgress(fontSize - 10);
        sizeText.setText(fontSize+"");
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
        sizeText.setText("" + (p1.getProgress() + 10));
    }

    @Override
    public void onStartTrackingTouch(SeekBar p1) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar p1) {
        // If the check fails nothing is saved, though the label still shows the dragged value.
        if (!PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) return;
        int value = p1.getProgress() + 10;
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setFontSize(value);
        widgetStyle.update(widgetStyle.getId());

        sizeText.setText("" + value);
        sendRemoteViewUpdate();
    }
}
