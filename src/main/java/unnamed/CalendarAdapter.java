package unnamed;

/** A month's grid of cells: the positions of its first and last day and the date at a position. */
public interface CalendarAdapter {
    int getFirstPosition();

    int getLastPosition();

    Long getItem(int position);
}
