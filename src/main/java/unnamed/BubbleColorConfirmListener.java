/*
 * Dialog confirm handler that stores a chosen bubble color on the widget's other-chat record and
 * persists it. It then mirrors the color's alpha onto the page's alpha seek bar and pushes a
 * remote-view update.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;

public class BubbleColorConfirmListener implements DialogInterface.OnClickListener {
    public final ColorPreviewItem item;
    public final String bubbleColor;

    public BubbleColorConfirmListener(ColorPreviewItem otherBubbleColorItem, String str) {
        this.item = otherBubbleColorItem;
        this.bubbleColor = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseConfigPage page = this.item;
        String str = this.bubbleColor;
        LeftChatData otherChatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
        otherChatData.setBubbleColor(str);
        otherChatData.update(otherChatData.getId());
        // The seek bar is set from the alpha taken from the same color string, so the slider
        // matches what was just saved.
        page.setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(str));
        page.sendRemoteViewUpdate();
    }
}
