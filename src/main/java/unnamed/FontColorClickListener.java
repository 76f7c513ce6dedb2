/*
 * Handles a dialog button that applies one preset font color to the shared widget style. onClick
 * stores the color captured at construction, saves the style under its id and asks the swatch page
 * to push the change.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class FontColorClickListener implements DialogInterface.OnClickListener {
    public final FontColorSwatchPage target;
	
	public final String fontColor;
	
	public FontColorClickListener(FontColorSwatchPage fontColorSwatchPage, String fontColor) {
        this.target = fontColorSwatchPage;
		this.fontColor = fontColor;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
		FontColorSwatchPage fontColorSwatchPage = target;
        String bubbleColor = fontColor;
        // The which index is ignored and the color comes from the constructor, so each instance
        // applies a single color.
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setFontColor(bubbleColor);
        widgetStyle.update(widgetStyle.getId());
        fontColorSwatchPage.sendDataUpdate();
    }
}
