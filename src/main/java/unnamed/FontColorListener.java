/*
 * Dialog click handler that writes a chosen font color into the other-chat data of the widget
 * being designed, saves that record and asks the owning swatch page to send a data update. The
 * color is fixed at construction, and the dialog's which index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;

public class FontColorListener implements DialogInterface.OnClickListener {
    public final FontColorSwatchPage owner;
    public final String fontColor;

    public FontColorListener(FontColorSwatchPage owner, String fontColor) {
        this.owner = owner;
        this.fontColor = fontColor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final LeftChatData dbMainItem = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
        dbMainItem.setFontColor(fontColor);
        dbMainItem.update(dbMainItem.getId());
        owner.sendDataUpdate();
    }
}
