/*
 * A BaseDialog builder preset to not cancellable, so back presses and outside taps do not close
 * the dialog.
 */
package unnamed;

import android.content.Context;

// 不可取消的对话框构建器
public class NoAnimationView extends AlertDialogBuilderHolder.BaseDialog {
    public NoAnimationView(Context context) {
        super(context);
        this.params.mCancelable = false;
    }
}
