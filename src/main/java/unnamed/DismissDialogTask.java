/*
 * Dismisses the host's dialog only while it is showing, first removing pending messages with what
 * value 1 from the host's handler; any failure is logged, not thrown.
 */
package unnamed;

import android.app.AlertDialog;

import com.alipay.sdk.app.PayResultActivity;

public class DismissDialogTask implements Runnable {

	public final DialogHost host;

	public DismissDialogTask(DialogHost holder) {
		host = holder;
	}

	@Override
	public void run() {
		AlertDialog dialog = host.dialog;
		if (dialog != null && dialog.isShowing())
		{
			try {
				host.handler.removeMessages(1);
				host.dialog.dismiss();
			} catch (Exception e) {
				PayResultActivity.Helpers.logWarning(e);
			}
		}
	}
}
