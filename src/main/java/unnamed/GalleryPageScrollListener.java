/*
 * Keeps a page button's title in sync with a scrolling RecyclerView. Each scroll picks a visible
 * position at one edge, stores the matching item as the data source's current item and shows that
 * item's title. When scrolling settles, the title is announced for accessibility.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class GalleryPageScrollListener extends RecyclerView.OnScrollListener {
    public final DataSource dataSource;
    public final ItemSelector selectionState;
    public final MaterialButton button;

    public GalleryPageScrollListener(DataSource dataSource,
                              ItemSelector selectionState,
                              MaterialButton button) {
        this.dataSource = dataSource;
        this.selectionState = selectionState;
        this.button = button;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Scrolling right selects an item on the right.
        int index =
            dx < 0 ? dataSource.getLayoutManager().findFirstVisibleItemPosition() :
                dataSource.getLayoutManager().findLastVisibleItemPosition();
        // current is shared state on the DataSource and is overwritten on every scroll callback,
        // however small the move.
        dataSource.current = selectionState.getPageItem(index);
        button.setText(selectionState.getPageTitle(index));
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Announcing only when idle keeps each intermediate title from being spoken during a
            // fling.
            recyclerView.announceForAccessibility(button.getText());
        }
    }
}
