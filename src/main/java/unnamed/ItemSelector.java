package unnamed;

/** The pages of a calendar pager: the item and title at each position, and who hears its day clicks. */
public abstract class ItemSelector {
    public CalendarPicker.DataSource dataSource;

    public abstract Object getPageItem(int position);

    public abstract CharSequence getPageTitle(int position);
}
