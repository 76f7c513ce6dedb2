/*
 * Click handler that steps back one page: it takes the position just before the last visible item
 * and, when that is not negative, makes the matching page item current.
 */
package unnamed;

import android.view.View;

public class PreviousItemClickListener implements View.OnClickListener {

    public final DataSource host;
    public final ItemSelector source;

    public PreviousItemClickListener(DataSource host, ItemSelector source) {
        this.host = host;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // E.g. last visible 3 gives 2; with only item 0 visible, -1 is skipped.
        int position = host.getLayoutManager().findLastVisibleItemPosition() - 1;
        if (position >= 0) {
            host.setCurrentPage(source.getPageItem(position));
        }
    }
}
