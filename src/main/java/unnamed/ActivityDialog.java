/*
 * A dialog that keeps a reference to its Activity and is built non-cancelable.
 */
package unnamed;

import android.app.Activity;

public class ActivityDialog extends AlertDialogBuilderHolder.BaseDialog {
    public Activity activity;

    public ActivityDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        params.mCancelable = false;
    }
}
