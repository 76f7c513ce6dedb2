package unnamed;

import android.view.View;

/**
 * Moves the pager to the item after the first visible one.
 */
public class NextPageClickListener implements View.OnClickListener {

        public final DataSource pager;
        public final ItemSelector selector;

        public NextPageClickListener(DataSource pager, ItemSelector selector) {
            this.pager = pager;
            this.selector = selector;
        }

        @Override
        public void onClick(View view) {

            // next page index
            int nextPageIndex = pager.getLayoutManager().findFirstVisibleItemPosition() + 1;

            // will change the page index of the pager manually
            // if and only if the new page index exist
            if (nextPageIndex < pager.recyclerView.getAdapter().getItemCount()) {
                // With item 3 first visible, this selects item 4; on the last item nothing
                // happens.
                pager.setCurrentPage(selector.getPageItem(nextPageIndex));
            }
        }
}
