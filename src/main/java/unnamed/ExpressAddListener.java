/*
 * Handles the buttons of the dialog for adding a parcel tracking number: cancel closes it, the
 * neutral button pastes clipboard text into the number field, and confirm saves the remark and
 * number as an ExpressItem before closing. Dismissing the dialog finishes the hosting
 * ExpressAddActivity through onDismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.ExpressAddActivity;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * 快递编号添加对话框的监听器
 */
public class ExpressAddListener implements InputDialog.OnInputActionListener
{
    public final ExpressAddActivity activity;

    public ExpressAddListener(ExpressAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNegative(AlertDialogBuilderHolder dialog, EditText editRemark, EditText editContent)
    {
        dialog.dismiss();
    }

    @Override
    public void onNeutral(AlertDialogBuilderHolder dialog, EditText editRemark, EditText editContent)
    {
        // Fills the number field only when getClipboardText returns non-empty text. Otherwise it shows a
        // toast and leaves the field unchanged.
        String txt = PayResultActivity.Helpers.getClipboardText();
        if (!TextUtils.isEmpty(txt))
        {
            editContent.setText(txt);
        }
        else
        {
            activity.showToast(StringDecoder.decodeString(-4708013173041L));
        }
    }

    @Override
    public void onPositive(AlertDialogBuilderHolder dialog, EditText editRemark, EditText editContent)
    {
        String remark = editRemark.getText().toString();
        String content = editContent.getText().toString();
        // An empty number shows a toast and returns without dismissing, so the dialog stays open
        // for correction; the remark may be empty.
        if (TextUtils.isEmpty(content))
        {
            activity.showToast(StringDecoder.decodeString(-4682243369265L));
            return;
        }

        // 保存快递内容到数据库
        new ExpressItem()
                .setRemark(remark)
                .setNum(content)
                .save();

        // 刷新列表
        WidgetType widgetType = WidgetType.EXPRESS_LIST;
        // Runs only after save() so the widgets updated for type 39 see the new item.
        FrameWorkWidget.sendUpdateByType(39);

        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Whichever button closes the dialog, or cancelling it, this ends the activity.
        activity.finish();
    }
}
