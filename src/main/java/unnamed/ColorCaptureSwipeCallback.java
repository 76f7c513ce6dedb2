/*
 * Wires swipe-to-delete into the colour-share list. The constructor passes zero drag directions
 * and LEFT|RIGHT swipe directions to SimpleCallback, so rows can be swiped but not dragged. data
 * must be the same list the adapter shows.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.activity.ColorShareActivity;
import com.example.raccoon.dialogwidget.widget.db.ColorCapture;

import java.util.List;

/**
 * A left or right swipe on a colour card deletes its stored ColorCapture and removes the row.
 */
public class ColorCaptureSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final ColorShareActivity activity;
    public final List<ColorCapture> data;
    public final ColorShareActivity.ColorAdapter adapter;

    public ColorCaptureSwipeCallback(ColorShareActivity activity, List<ColorCapture> data, ColorShareActivity.ColorAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = activity;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returns false because moving rows is not supported.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // Removing the entry from data before notifyItemRemoved keeps the adapter's count equal to
        // the list size. Otherwise RecyclerView can report an inconsistency.
        data.remove(position).delete();
        adapter.notifyItemRemoved(position);
    }
}
