package unnamed;

import android.app.Activity;

/**
 * Calls {@link Activity#finish()} on the given activity when run.
 */

public final class FinishActivityRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
