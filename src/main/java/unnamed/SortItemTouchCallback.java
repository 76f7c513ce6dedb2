/*
 * Lets the user drag rows up or down to reorder them. Each move swaps the two entries in the
 * shared list and reports the move to the adapter; swiping is turned off.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.activity.BaseSortActivity;

import java.util.Collections;
import java.util.List;

public class SortItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemAdapter sortListener;
    public final List items;

    public SortItemTouchCallback(BaseSortActivity host, List items, ItemAdapter sortListener) {
        this.items = items;
        this.sortListener = sortListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder target) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The list is swapped before notifyItemMoved, so the data already matches when rows are
        // rebound.
        Collections.swap(items, fromPosition, toPosition);
        sortListener.notifyItemMoved(fromPosition, toPosition);
        // Returning true accepts the move, so the helper goes on tracking the drag from the new
        // position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags 3 combine UP (1) and DOWN (2); 0 allows no swipe direction.
        return makeMovementFlags(3, 0);
    }

}
