package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Holds the bar it was created for, so the swipe-dismiss callbacks can reach it.
 */
public class SnackbarDismissListener implements SwipeDismissBehavior.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {

    public final BaseTransientBottomBar snackbar;

    public SnackbarDismissListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }
}
