package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

/**
 * Quick bubble colours of the chat widget: a tapped swatch goes to the left (other party's) or the
 * right bubble, as the user chooses.
 */
public class ColorPreviewItem extends BubbleColorPage {

    public ColorPreviewItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View page) {
        ColorSwatchPanel panel = new ColorSwatchPanel();
        panel.addDefaultColors();
        panel.itemClickListener = v -> chooseSide(v.getTag().toString());
        panel.fillContainer(page, R.id.color_container);
    }

    public void chooseSide(String color) {
        AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
        AlertController.AlertParams params = dialog.params;
        params.mMessage = "将该颜色应用到？";
        params.mNegativeButtonText = "左侧气泡";
        params.mNegativeButtonListener = new BubbleColorConfirmListener(this, color);
        params.mPositiveButtonText = "右侧气泡";
        params.mPositiveButtonListener = new BubbleColorClickListener(this, color);
        dialog.show();
    }
}
