package unnamed;

import android.view.View;

/**
 * Enables the view again that NavClickListener disabled on a tap.
 */
public class EnableViewRunnable implements Runnable {
    public final NavClickListener listener;
    public final View view;

    public EnableViewRunnable(NavClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setEnabled(true);
    }
}
