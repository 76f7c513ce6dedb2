/*
 * Applies a colour preset when a dialog option is clicked. It takes the bubble colour from index 0
 * and the font colour from index 4 of the held array, so the array needs at least five entries. It
 * also clears the background image path, saves the style, syncs the alpha seek bar and refreshes
 * the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.Objects;

public class ColorPresetClickListener implements DialogInterface.OnClickListener {
    public final BubbleColorItem host;
    public final String[] colors;

    public ColorPresetClickListener(BubbleColorItem bubbleItem, String[] colors) {
        this.host = bubbleItem;
        this.colors = colors;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final BaseConfigPage setter = this.host;
        final String[] styles = this.colors;
        Objects.requireNonNull(setter);
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setBubbleColor(styles[0]);
        style.setFontColor(styles[4]);
        style.setImgBgPath("");
        style.update(style.getId());
        // The bubble-alpha slider is set from the alpha of the new bubble colour, so the slider
        // matches the preset.
        setter.setSeekBarProgress(R.id.seek_bubble_alpha, PayResultActivity.Helpers.alphaOf(
                styles[0]));
        setter.sendRemoteViewUpdate();
    }
}
