/*
 * Provides a settings row whose arrow opens a single-input dialog for the widget's clock display
 * format. onClick builds the dialog, attaches a local listener, pre-fills the input from the
 * stored feature and then shows it. Confirming writes the text into the WidgetFeature shared
 * through WidgetDesignActivity.appWidget, saves it by its id and pushes a remote view update so
 * the widget redraws.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ClockFormatItem extends BaseConfigPage implements View.OnClickListener {

	public ClockFormatItem(WidgetPage.PageContext hostContext) {
        super(hostContext);
    }

	@Override
    public void bindView(View view) {
        // The arrow inside the inflated row is the click target, and onClick does not check the
        // view id.
        View targetView = view.findViewById(R.id.item_arrow);
        targetView.setOnClickListener(this);
    }

	@Override
    public void onClick(View v) {
        final SingleInputDialog alertDialog = new SingleInputDialog(getHostContext());
        AlertController.AlertParams params = alertDialog.params;
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = null;
        params.mNeutralButtonText = "时间格式表";
        params.mNeutralButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        params.mTitle = "设置时钟显示格式";
        // Declared as a local class so that fillFormat, which is not one of the overridden
        // callbacks, can still be called on the concrete type before the dialog is shown.
        class ClockFormatListener implements SingleInputDialog.InputDialogListener {
                @Override
                public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText input) {
                    String format = input.getText().toString();
                    // An empty entry shows a toast and returns without dismissing, so nothing is
                    // saved and the user can correct the text.
                    if (TextUtils.isEmpty(format)) {
                        FrameWorkWidget.sendToast("请填写时钟显示格式");
                        return;
                    }
                    WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                    // The order is set, then save the row under its own id, then refresh the
                    // widget so that it reads the new format.
                    feature.setClockFormat(format);
                    feature.update(feature.getId());
                    FrameWorkWidget.sendRemoteViewUpdate(WidgetDesignActivity.appWidget);
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText input) {
                    dialog.dismiss();
                }

                @Override
                public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText input) {
                    // The neutral button opens a CloseDialog on the page's host context and does
                    // not dismiss the input dialog.
                    new CloseDialog(ClockFormatItem.this.getHostContext());
                }

                public void fillFormat(EditText input) {
                    WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                    String format = feature.getClockFormat();
                    // Before any format has been stored, the field starts with the default pattern
                    // instead of staying blank.
                    if (TextUtils.isEmpty(format)) {
                        format = "MM/dd HH:mm";
                    }
                    input.setText(format);
                }

                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            }
        ClockFormatListener listener = new ClockFormatListener();
        alertDialog.listener = listener;
        // Filled before show, so the dialog opens with the current or default format already in
        // the field.
        listener.fillFormat(alertDialog.input);
        alertDialog.show();
    }

	@Override
    public int getLayoutId() {
        return R.layout.base_page_clock_format_item;
    }
}
