package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** AppCompat dialog base of {@link CustomBottomSheetDialog}, which wraps its content in a bottom sheet. */
public class BaseBottomSheetDialog extends AppCompatDialog {
    public BaseBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
