/*
 * Sets the bubble color of either side of the chat widget from one of two pickers. The apply
 * button opens MdColorActivity, but only after the login check passes, and it returns a single
 * color code; the other entry opens ColorShareActivity, which returns an array of colors. Both
 * results end in a dialog whose negative button targets the left bubble and whose positive button
 * targets the right one. For a single code, applyColor saves the choice to the matching record,
 * moves the alpha seek bar and refreshes the remote views.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ColorShareActivity;
import com.example.raccoon.dialogwidget.app.activity.MdColorActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class BubbleColorItem extends BaseConfigPage implements View.OnClickListener {
    public BubbleColorItem(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.text_bubble_color_apply).setOnClickListener(this);
        rootView.findViewById(R.id.color_picker_entry).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.INSTANCE.log(requestCode + "   " + resultCode);
        if (requestCode == 1268) {
            // This path only goes on when the result is non-null and carries result code 41;
            // anything else returns silently.
            if (data == null || resultCode != 41) {
                return;
            }
            final String str = (String) data.getStringExtra("COLOR_CODE_INTENT_KEY");
            try {
                // parseColor serves only as a check: a malformed string throws, lands in the catch
                // and shows an error toast instead of opening the apply dialog.
                Color.parseColor(str);
                applyColor(str);
            } catch (Exception e) {
                e.printStackTrace();
                FrameWorkWidget.sendToast("颜色代码错误");
            }
        } else if (requestCode == 843 && data != null && resultCode == -1) {
            final String[] colors = data.getStringArrayExtra("colors");

            AlertDialogBuilderHolder.BaseDialog dialogBuilder = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
            AlertController.AlertParams params = dialogBuilder.params;
            params.mMessage = "将该颜色应用到？";
            // Both listeners get the whole colors array; the button pressed decides which one
            // runs.
            ColorPickListener leftListener = new ColorPickListener(this, colors);
            params.mNegativeButtonText = "左侧气泡";
            params.mNegativeButtonListener = leftListener;
            ColorPresetClickListener rightListener = new ColorPresetClickListener(this, colors);
            params.mPositiveButtonText = "右侧气泡";
            params.mPositiveButtonListener = rightListener;
            dialogBuilder.show();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.text_bubble_color_apply) {
            // When the login check on the page's context returns false, the click does nothing
            // here.
            if (PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) this.host).widgetPage.context)) {
                ((WidgetPage.ClickOwner) this.host).widgetPage.resultListener = this;
                MdColorActivity.startForResult(getFragment());
            }
        } else if (i == R.id.color_picker_entry) {
            ((WidgetPage.ClickOwner) this.host).widgetPage.resultListener = this;
            int flag = ColorShareActivity.DEFAULT_FLAG;
            ((WidgetPage.ClickOwner) this.host).widgetPage.launchForResult(new Intent(App.appContext, ColorShareActivity.class), 843);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bubble_color;
    }

    public final void applyColor(final String colorHex) {
        AlertDialogBuilderHolder.BaseDialog dialogBuilder = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
        AlertController.AlertParams params = dialogBuilder.params;
        params.mMessage = "将该颜色应用到？";
        // The left bubble's color is stored in the other-side chat data record, not in the widget
        // style.
        DialogInterface.OnClickListener leftListener = (dialog, which) -> {
            LeftChatData chatData = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
            chatData.setBubbleColor(colorHex);
            chatData.update(chatData.getId());
            setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(colorHex));
            sendRemoteViewUpdate();
        };
        params.mNegativeButtonText = "左侧气泡";
        params.mNegativeButtonListener = leftListener;
        DialogInterface.OnClickListener rightListener = (dialog, which) -> {
            WidgetStyle widgetStyle1 = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle1.setBubbleColor(colorHex);
            // A right bubble color change also sets the image background path to an empty string.
            widgetStyle1.setImgBgPath("");
            widgetStyle1.update(widgetStyle1.getId());
            // Both branches move the alpha seek bar to the alpha taken from the hex string, so the
            // slider matches the color just applied.
            setSeekBarProgress(R.id.alpha_sb, PayResultActivity.Helpers.alphaOf(colorHex));
            sendRemoteViewUpdate();
        };
        params.mPositiveButtonText = "右侧气泡";
        params.mPositiveButtonListener = rightListener;
        dialogBuilder.show();
    }
}
