package unnamed;

/**
 * Told by CommonUtils.traverse when the walk enters and leaves each node, with its depth.
 */
public interface HolderStateListener {
    void onHolderAttached(Holder holder, int depth);

    void onHolderDetached(Holder holder, int depth);
}
