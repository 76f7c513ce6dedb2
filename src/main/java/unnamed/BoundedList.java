package unnamed;

import java.util.ArrayList;

public class BoundedList extends ArrayList<PendingItem>
{

    /**
     * The maximum size of this list.
     */
    public final int maxSize;

    /**
     * Creates an instance of BoundedList.
     */
    public BoundedList(int initialCapacity, int maxSize)
    {
        super(initialCapacity);
        this.maxSize = maxSize;
    }

    /**
     * Returns true if this list is not full, false otherwise.
     */
    public boolean isNotFull()
    {
        return size() < maxSize;
    }

}
