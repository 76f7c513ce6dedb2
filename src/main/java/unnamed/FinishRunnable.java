/*
 * Runnable that, when run, calls finish() on the object held in the owner's
 * Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww field.
 */
package unnamed;

import com.alipay.sdk.widget.j;

public class FinishRunnable implements Runnable {
    public final j owner;

    public FinishRunnable(j owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.finish();
    }
}
