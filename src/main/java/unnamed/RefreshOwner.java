package unnamed;

/** Holds the host that RefreshTask asks to refresh. */
public class RefreshOwner {
    public final Host host;

    public RefreshOwner(Host host) {
        this.host = host;
    }

    public interface Host {
        void requestRefresh(int reason);
    }
}
