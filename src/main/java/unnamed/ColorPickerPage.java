/*
 * Panel with a single apply button that lets the user pick which chat bubble, left or right, to
 * recolor. After a login check, a click opens a two-button dialog, and each button's listener
 * receives this page. The static showColorDialog opens a color-code entry dialog whose input
 * handling is done by a ColorInputCallback that holds the page.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.alipay.sdk.app.PayResultActivity;

public class ColorPickerPage extends BaseConfigPage implements View.OnClickListener {
    public ColorPickerPage(WidgetPage.PageContext h) {
        super(h);
    }

    @Override
    public int getLayoutId() {
        return R.layout.color_pick_layout;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.apply_button).setOnClickListener(this);
    }

    public int position;

    @Override
    public void onClick(View view) {
        // Nothing is shown unless the check passes for the page's context.
        if(PayResultActivity.Helpers.checkLoginAndEnableViews(((WidgetPage.ClickOwner) host).widgetPage.context)) {

            AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
            AlertController.AlertParams params = dialog.params;
            params.mMessage = "将自定义那一侧气泡？";
            ResetDialogClickListener resetListener
                    = new ResetDialogClickListener(this);

            // The negative button stands for the left bubble and the positive button for the right
            // one, and each gets its own listener object bound to this page.
            params.mNegativeButtonText = "左侧气泡";
            params.mNegativeButtonListener = resetListener;
            DialogConfirmListener confirmListener = new DialogConfirmListener(this);
            params.mPositiveButtonText = "右侧气泡";
            params.mPositiveButtonListener = confirmListener;

            dialog.show();

        }
    }

    /**
     * Static, so the page is passed in explicitly. None of the three buttons gets a listener here;
     * the callback is stored on the dialog and bound to it before show.
     */
    public static void showColorDialog(ColorPickerPage colorPickerPage) {

        ColorPickerDialog dialog = new ColorPickerDialog(colorPickerPage
                .getHostContext());
        AlertController.AlertParams params = dialog.params;

        params.mTitle = "填写颜色代码";

        params.mPositiveButtonText = "确认";
        params.mPositiveButtonListener = null;

        params.mNeutralButtonText = "从剪切板填入";
        params.mNeutralButtonListener = null;

        params.mNegativeButtonText = "清空";
        params.mNegativeButtonListener = null;
        ColorInputCallback callback = new ColorInputCallback(colorPickerPage);

        dialog.callback = callback;
        callback.bindBubbleColor(dialog);

        dialog.show();
    }
}
