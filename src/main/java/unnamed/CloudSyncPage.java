/*
 * A config page with one entry that asks whether to sync cloud data to local storage. Confirming
 * opens a progress dialog and runs a CheckInSyncTask bound to this page. Cancelling only closes
 * the prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.R;

public class CloudSyncPage extends BaseConfigPage implements View.OnClickListener {

    public CloudSyncPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_cloud_sync;
    }

    @Override
    public void bindView(View view) {
        // The page itself is the click handler for its only entry.
        view.findViewById(R.id.cloud_sync_entry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The prompt is built by filling the AlertParams of a fresh dialog directly, then shown.
        AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
        AlertController.AlertParams params = dialog.params;
        params.mMessage = "同步云端数据到本地?";
        params.mPositiveButtonText = "同步";
        params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CloudSyncPage page = CloudSyncPage.this;
                // The progress holder gets the task as its callback before execute is called with
                // that holder, so the task can reach it while it runs.
                DialogHolder task = CommonUtils.createProgressDialog(page.getHostContext());
                CheckInSyncTask callback = new CheckInSyncTask(page);
                task.callback = callback;
                callback.execute(task);
            }
        };
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling starts nothing; the dialog is just dismissed.
                dialog.dismiss();
            }
        };
        dialog.show();
    }
}
