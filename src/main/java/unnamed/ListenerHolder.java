/*
 * Holds an optional Listener and an enabled flag, initially false.
 */
package unnamed;

public class ListenerHolder {
    public Listener listener;

    public boolean enabled = false;

    public interface Listener {

    }
}
