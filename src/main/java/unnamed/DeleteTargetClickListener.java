/*
 * Asks for confirmation before deleting the target shown by TargetActionActivity. The dialog is
 * not cancellable, so the user must pick delete or cancel. Delete removes the TargetItem by id and
 * every TargetItemLog with a matching targetGuid. It then redraws the widget and closes the
 * operation dialog and the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.db.TargetItemLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

// 删除目标按钮点击监听器
public class DeleteTargetClickListener implements View.OnClickListener {
    public final TargetActionActivity activity;

    public DeleteTargetClickListener(TargetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialogBuilderHolder.BaseDialog builder = new AlertDialogBuilderHolder.BaseDialog(this.activity);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "提示";
        params.mMessage = "确定删除？";
        params.mCancelable = false;
        DialogInterface.OnClickListener confirm = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LitePal.delete(TargetItem.class, DeleteTargetClickListener.this.activity.targetItem.getId());
                // Logs point at their target by guid rather than by id, so this second delete
                // matches on the targetGuid column.
                LitePal.deleteAll(TargetItemLog.class, "targetGuid = ?", DeleteTargetClickListener.this.activity.targetItem.getGuid());
                // The widget is redrawn only after both deletes, so it no longer shows the removed
                // target.
                FrameWorkWidget.sendRemoteViewUpdate(DeleteTargetClickListener.this.activity.appWidget);
                DeleteTargetClickListener.this.activity.showToast("删除成功");
                DeleteTargetClickListener.this.activity.operationDialog.dismiss();
                DeleteTargetClickListener.this.activity.finish();
            }
        };
        params.mPositiveButtonText = "删除";
        params.mPositiveButtonListener = confirm;
        // The cancel listener does nothing; the alert closes itself on any button press and leaves
        // the activity open.
        DialogInterface.OnClickListener cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = cancel;
        builder.show();
    }
}
