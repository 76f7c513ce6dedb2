/*
 * Copies one color string to the clipboard when a view is clicked, then shows a toast naming that
 * color.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ColorShareActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class CopyColorListener implements View.OnClickListener {
    /**
     * This is fixed at construction, so each view copies the value it was bound with.
     */
    public final String colorText;

    public CopyColorListener(ColorShareActivity.ColorAdapter adapter, String colorText) {
        this.colorText = colorText;
    }

    @Override
    public void onClick(View view) {
        PayResultActivity.Helpers.copyToClipboard(this.colorText);
        FrameWorkWidget.sendToast("已复制颜色 " + this.colorText);
        return;
    }
}
