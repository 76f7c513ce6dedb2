/*
 * Finishes the held activity when run, so closing it can be posted or scheduled as a Runnable.
 */
package unnamed;

import android.app.Activity;

// 关闭Activity的任务
public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
