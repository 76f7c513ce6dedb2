package unnamed;

/**
 * An entry of a BoundedList.
 */
public class PendingItem {
}
