/*
 * Applies a preset color set, chosen in a dialog, to the other side's chat bubble of the widget
 * being designed. It then saves the change and refreshes the panel's alpha bar and remote view.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;

import java.util.Objects;

public class ColorPickListener implements DialogInterface.OnClickListener {
    public final BubbleColorItem panel;
    public final String[] colors;

    public ColorPickListener(BubbleColorItem panel, String[] colors) {
        this.panel = panel;
        this.colors = colors;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseConfigPage page = this.panel;
        String[] colors = this.colors;
        Objects.requireNonNull(page);
        LeftChatData chatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
        // colors needs at least five entries. Index 0 gives the bubble color and its alpha, and
        // index 4 gives the font color. A shorter array throws ArrayIndexOutOfBoundsException.
        chatData.setBubbleColor(colors[0]);
        chatData.setFontColor(colors[4]);
        chatData.update(chatData.getId());
        // The alpha bar is synced to the new bubble color before the remote view refresh.
        page.setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(colors[0]));
        page.sendRemoteViewUpdate();
    }
}
