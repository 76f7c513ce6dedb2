/*
 * Base dialog whose settings start out non-cancelable once base construction is done.
 */
package unnamed;

import android.content.Context;

public class NoCancelDialog extends AlertDialogBuilderHolder.BaseDialog {
    public NoCancelDialog(Context context) {
        super(context);
        this.params.mCancelable = false;
    }
}
