/*
 * Config page that sets the widget's counter start value through a single-line input dialog.
 * onClick sets the dialog's title and buttons, defines a local listener that parses and saves the
 * number, limits the field to digits, and shows the dialog. A valid count is stored on the widget
 * feature row, and the widget is then refreshed.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class CounterInitItem extends BaseConfigPage implements View.OnClickListener {
    public CounterInitItem(WidgetPage.PageContext ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_counter_init;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.wd_counter_init_button).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        SingleInputDialog inputDialog = new SingleInputDialog(getHostContext());
        final AlertController.AlertParams params = inputDialog.params;
        params.mTitle = "设置计数器初始值";
        params.mPositiveButtonText = "确认";
        params.mPositiveButtonListener = null;
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = null;
        // A local class, so its methods can call this page's sendRemoteViewUpdate directly.
        class CounterInputListener implements SingleInputDialog.InputDialogListener {
            @Override
            public void onPositiveClick(AlertDialogBuilderHolder dialog, EditText edittext) {
                try {
                    // parseInt throws on empty text, on non-digits or on values beyond int range,
                    // such as 3000000000. The catch only shows a toast, so nothing is saved and
                    // the dialog stays open for another try.
                    int newCount = Integer.parseInt(edittext.getText().toString());
                    WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                    feature.setCountNum(newCount);
                    feature.update(feature.getId());
                    sendRemoteViewUpdate();
                    // Dismissed only after the save and the refresh have both run.
                    dialog.dismiss();
                } catch (Exception e) {
                    FrameWorkWidget.sendToast("输入无合法");
                }
            }

            @Override
            public void onNegativeClick(AlertDialogBuilderHolder dialog, EditText edittext) {
                dialog.dismiss();
            }

            @Override
            public void onNeutralClick(AlertDialogBuilderHolder dialog, EditText edittext) {
                // No neutral label is set for this dialog, but a neutral press would also just
                // close it.
                dialog.dismiss();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }

            public void configureInput(EditText edittext) {
                // TYPE_CLASS_NUMBER without the signed or decimal flags asks for a plain digit
                // keyboard; the parse above still guards against empty or too large input.
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
        CounterInputListener listener = new CounterInputListener();
        inputDialog.listener = listener;
        // Applied before show() so the field already has its numeric type when the dialog appears.
        listener.configureInput(inputDialog.input);
        inputDialog.show();

    }
}
