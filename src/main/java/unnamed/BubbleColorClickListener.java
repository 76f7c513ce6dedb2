/*
 * Dialog button handler that writes the picked color into the widget being designed and then
 * refreshes the page that opened the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class BubbleColorClickListener implements DialogInterface.OnClickListener {
    public final BubbleColorPage host;
    /**
     * Color string kept exactly as given; it is stored as the bubble color and also parsed for its
     * alpha part.
     */
    public final String color;
    public BubbleColorClickListener(BubbleColorPage host, String color){
        this.host=host;
        this.color=color;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Applies the chosen color as bubble color and drops the background image
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setBubbleColor(color);
        widgetStyle.setImgBgPath("");
        // Saves the style under its own id before the page is refreshed.
        widgetStyle.update(widgetStyle.getId());
        // Moves the alpha seek bar to the alpha part of the chosen color so that the slider
        // matches it.
        host.setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(color));
        host.sendRemoteViewUpdate();
    }
}
