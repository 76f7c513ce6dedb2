/*
 * Dialog holding its activity and a label, with the params' cancelable flag switched off at
 * construction.
 */
package unnamed;

import android.app.Activity;

public class ColorChoiceDialog extends AlertDialogBuilderHolder.BaseDialog {

    public Activity activity;
    public String label;

    public ColorChoiceDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        params.mCancelable = false;
    }

}
