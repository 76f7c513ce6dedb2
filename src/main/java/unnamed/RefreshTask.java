/*
 * Runnable that asks its owner's host for a refresh with argument 3 each time it runs.
 */
package unnamed;

public class RefreshTask implements Runnable {
    public RefreshTask(RefreshOwner owner) {

        this.owner = owner;
    }
    public final RefreshOwner owner;
    @Override
    public void run() {
        owner.host.requestRefresh(3);
    }
}
