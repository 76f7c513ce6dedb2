/*
 * Keeps one transient bottom bar so it can be reached later.
 */
package unnamed;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarBarHolder {

    public final BaseTransientBottomBar bar;

    public SnackbarBarHolder(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

}
