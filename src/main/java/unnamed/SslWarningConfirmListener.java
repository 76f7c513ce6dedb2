package unnamed;

import android.content.DialogInterface;

/**
 * The confirm button of the SSL warning: the page with the invalid certificate is not loaded and
 * the window closes.
 */
public class SslWarningConfirmListener implements DialogInterface.OnClickListener {
    public final SslWarningDialogTask task;

    public SslWarningConfirmListener(SslWarningDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.task.handler.cancel();
        this.task.dialog.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.finish();
    }
}
