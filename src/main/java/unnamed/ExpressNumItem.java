/*
 * Config row for the widget's tracking number. bindView wires the button and shows the current
 * number in the chip label. A click opens a single-input dialog whose callbacks can paste from the
 * clipboard, or save the entered number to the shared WidgetFeature, persist it and refresh both
 * the widget and the label. Clicks are handled through the anonymous InputDialogListener, while
 * the dialog's params carry titles and button texts.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ExpressNumItem extends BaseConfigPage implements View.OnClickListener {

    public ExpressNumItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_config_express_num;
    }

    @Override
    public void bindView(View view) {
        Button expressNumBtn = view.findViewById(R.id.btn_config_express_num);
        expressNumBtn.setOnClickListener(this);
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        String expressNum = widgetFeature.getExpressNum();
        // An empty or null number shows the placeholder "未填写"; a number "12345" gives the label
        // "填写快递单号（12345）".
        String expressNumLabel = String.format("填写快递单号（%s）",
                TextUtils.isEmpty(expressNum) ? "未填写" : expressNum);
        setChipText(expressNumLabel);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_config_express_num) {
            // Assumes host is a WidgetPage.ClickOwner; any other host type makes this cast throw
            // ClassCastException.
            SingleInputDialog inputDialog = new SingleInputDialog(((WidgetPage.ClickOwner) host).widgetPage.context);
            inputDialog.listener = new SingleInputDialog.InputDialogListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                }

                @Override
                public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText editText) {
                    // 点击读取剪切板
                    ClipboardManager clipboardManager = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = clipboardManager.getPrimaryClip();
                    // Only the first clip item is read. If that item holds no text, such as an
                    // image or URI, getText returns null: the field is left unchanged and no toast
                    // is shown. The toast appears only when there is no clip or it has no items.
                    if (clipData != null && clipData.getItemCount() > 0) {
                        CharSequence text = clipData.getItemAt(0).getText();
                        if (text != null) {
                            editText.setText(text.toString());
                        }
                    } else {
                        FrameWorkWidget.sendToast("剪贴板没有任何内容");
                    }
                }

                @Override
                public void onPositiveClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText inputView) {
                    String inputText = inputView.getText().toString();
                    // Empty input returns early, so nothing is saved and the dialog stays open.
                    if (!TextUtils.isEmpty(inputText)) {
                        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
                        widgetFeature.setExpressNum(inputText);
                        // The number is stored before sendDataUpdate, the label change and the
                        // success toast, so all three follow a number that is already saved.
                        widgetFeature.update(widgetFeature.getId());
                        sendDataUpdate();
                        setChipText(String.format("填写快递单号（%s）", inputText));
                        FrameWorkWidget.sendToast("单号填写成功");
                        alertDialogBuilderHolder.dismiss();
                    }
                }

                @Override
                public void onNegativeClick(AlertDialogBuilderHolder alertDialogBuilderHolder, EditText inputView) {
                    alertDialogBuilderHolder.dismiss();
                }
            };
            inputDialog.params.mTitle = "填写快递单号";
            inputDialog.params.mPositiveButtonText = "确定";
            // The button listeners in params are null, which leaves inputDialog.listener as the
            // only handler set here.
            inputDialog.params.mPositiveButtonListener = null;
            inputDialog.params.mNegativeButtonText = "取消";
            inputDialog.params.mNegativeButtonListener = null;
            inputDialog.params.mNeutralButtonText = "剪切板填入";
            inputDialog.params.mNeutralButtonListener = null;
            inputDialog.show();
        }
    }

}
