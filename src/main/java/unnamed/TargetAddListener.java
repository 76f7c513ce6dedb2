/*
 * Validates a progress entry for a target and saves it as a TargetItemLog. The user fills exactly
 * one of two fields: an amount to add, or a new absolute progress that is turned into an amount
 * relative to the current number. On success the log is saved, the widget is asked to refresh, a
 * toast is shown and the add-progress dialog closes. On any rule break only a toast is shown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;
import com.example.raccoon.dialogwidget.widget.db.TargetItemLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

public class TargetAddListener implements View.OnClickListener {
    public final TargetActionActivity activity;
    public final EditText addInput;
    public final EditText remarkInput;
    public final EditText progressInput;

    /**
     * The parameter order (remark, add, progress) differs from the field order, so callers must
     * pass the remark input first.
     */
    public TargetAddListener(TargetActionActivity activity, EditText remarkInput, EditText addInput, EditText progressInput) {
        this.activity = activity;
        this.addInput = addInput;
        this.remarkInput = remarkInput;
        this.progressInput = progressInput;
    }

    @Override
    public void onClick(View v) {
        TargetActionActivity activity = this.activity;
        EditText addInput = this.addInput;
        EditText remarkInput = this.remarkInput;
        EditText progressInput = this.progressInput;
        String remark = remarkInput.getText().toString();
        // The placeholder is written into the field itself, so the read at save time picks it up.
        // This happens even if validation then fails.
        if (TextUtils.isEmpty(remark)) {
            remarkInput.setText("(无备注)");
        }

        boolean isValid = true;
        String addNumStr = addInput.getText().toString();
        String progressStr = progressInput.getText().toString();
        // Exactly one field must be filled. Both empty or both filled each stop with a toast.
        if (TextUtils.isEmpty(addNumStr) && TextUtils.isEmpty(progressStr)) {
            isValid = false;
            activity.showToast("请选择其中一种方式，并输入数值");
        } else if (!TextUtils.isEmpty(addNumStr) && !TextUtils.isEmpty(progressStr)) {
            isValid = false;
            activity.showToast("只能选择其中一种方式");
        } else if (!TextUtils.isEmpty(progressStr)) {
            // Non-numeric text makes parseLong throw, and nothing here catches it. The new
            // progress must exceed the current number: with current 40, 41 passes and 40 is
            // rejected.
            Long progressNum = Long.valueOf(Long.parseLong(progressStr));
            if (progressNum <= activity.targetData.getCurrentNum()) {
                isValid = false;
                activity.showToast("最新进度应该大于当前进度");
            }
        }

        if (isValid) {
            String addStr = addInput.getText().toString();
            String progressStr2 = progressInput.getText().toString();
            // The add amount is used as typed and has no range check here, so zero or a negative
            // value is saved.
            long addNum = 0;
            if (!TextUtils.isEmpty(addStr)) {
                addNum = Long.parseLong(addStr);
            }

            if (!TextUtils.isEmpty(progressStr2)) {
                long progress = Long.parseLong(progressStr2);
                // An absolute progress becomes a delta: with current 40 and progress 55, addNum is
                // 15.
                addNum = progress - activity.targetData.getCurrentNum();
            }

            TargetItemLog log = new TargetItemLog();
            log.setTargetGuid(activity.targetItem.getUid());
            log.setAddNum(addNum);
            log.setRemark(remarkInput.getText().toString());
            // The creation time is epoch milliseconds at the moment of saving.
            log.setCreateTime(new Date().getTime());
            log.save();
            FrameWorkWidget.sendRemoteViewUpdate(activity.appWidget);
            activity.showToast("添加成功");
            activity.addProgressDialog.dismiss();
        }
    }
}
