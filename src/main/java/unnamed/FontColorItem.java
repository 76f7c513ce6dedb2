/*
 * Reuses BubbleColorPage's picker but routes the chosen color into the widget style's font color,
 * saves the style by id, then pushes a remote view update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class FontColorItem extends BubbleColorPage {
    public FontColorItem(WidgetPage.PageContext ctx) {
        super(ctx);
    }

    @Override
    public void applyBubbleColor(String color) {
        WidgetStyle bStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        bStyle.setFontColor(color);
        bStyle.update(bStyle.getId());
        sendRemoteViewUpdate();
    }
}
