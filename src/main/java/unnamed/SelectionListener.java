package unnamed;

/** Told the new selection each time a date selection changes. */
public interface SelectionListener<S> {
    void onSelectionChanged(S selection);
}
