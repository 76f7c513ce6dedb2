/*
 * Config row that opens a dialog for editing the random-number range stored in the widget feature.
 * The two edit fields are prefilled from the stored start and end. The confirm button parses them
 * and writes both back before refreshing the widget.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class RandomRangeItem extends BaseConfigPage implements View.OnClickListener {
    public RandomRangeItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.window_wallpaper_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog layout is inflated fresh on each click, so the fields show the values stored
        // at that moment.
        View inflate = View.inflate(getHostContext(), R.layout.dialog_random_digit_range, null);
        final EditText startEdit = inflate.findViewById(R.id.random_end_edit_dialog);
        final EditText endEdit = inflate.findViewById(R.id.random_start_edit_dialog);
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        startEdit.setText("" + widgetFeature.getRandomStart());
        endEdit.setText("" + widgetFeature.getRandomEnd());
        AlertDialogBuilderHolder.BaseDialog baseDialog = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
        // Only a confirm button is configured here; no cancel listener is set.
        baseDialog.params.mMessage = "设置随机数范围";
        baseDialog.params.mView = inflate;
        baseDialog.params.mPositiveButtonText = "确定";
        baseDialog.params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                String startText = startEdit.getText().toString();
                String endText = endEdit.getText().toString();
                // empty fields count as 0
                int start;
                int end;
                try {
                    // Example: an empty start and "25" yield 0 and 25. Text like "abc", or a
                    // number beyond int range, throws and skips saving.
                    start = TextUtils.isEmpty(startText) ? 0 : Integer.parseInt(startText);
                    end = !TextUtils.isEmpty(endText) ? Integer.parseInt(endText) : 0;
                } catch (NumberFormatException e) {
                    // On a parse failure neither value is written, so the stored range stays as it
                    // was, and no message is shown.
                    return;
                }
                feature.setRandomStart(start);
                feature.setRandomEnd(end);
                feature.update(feature.getId());
                sendRemoteViewUpdate();
            }
        };
        baseDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_random_range_picker;
    }
}
