package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

/**
 * Dialog handler that saves the chosen font color to the widget style, then tells the page to
 * refresh.
 */
public class FontColorClickListener implements DialogInterface.OnClickListener {
    public final BubbleColorPage2 target;
	
	public final String fontColor;
	
	public FontColorClickListener(BubbleColorPage2 bubbleColorPage2, String fontColor) {
        this.target = bubbleColorPage2;
		this.fontColor = fontColor;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
		BubbleColorPage2 bubbleColorPage2 = target;
        String bubbleColor = fontColor;
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setFontColor(bubbleColor);
        // Saved by id before sendDataUpdate, so the refresh comes after the new color is stored.
        widgetStyle.update(widgetStyle.getId());
        bubbleColorPage2.sendDataUpdate();
    }
}
