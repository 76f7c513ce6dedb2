/*
 * Abstract swipe-dismiss listener base that holds the snackbar it belongs to and leaves the
 * dismiss callbacks to subclasses.
 */
package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public abstract class SnackbarDismissListener implements SwipeDismissBehavior.OnDismissListener {

    public final BaseTransientBottomBar snackbar;

    public SnackbarDismissListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }
}
