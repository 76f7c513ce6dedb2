/*
 * A generic RecyclerView adapter that inflates one layout for every position and shows each item's
 * title in its text view. Subclasses fix T. The list is kept by reference, so callers who change
 * it must notify the adapter themselves.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemAdapter<T extends ItemAdapter.Item> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;

    public ItemAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemType = ItemViewHolder.TYPE_ITEM;
        // attachToRoot is false because RecyclerView attaches the view itself, and attaching here
        // would make that fail.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while onCreateViewHolder creates ItemViewHolder, so a subclass
        // overriding it must keep that.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Item item = items.get(position);
        // look the text view up once and keep it in the holder's cache
        View view = viewHolder.views.get(R.id.item_text);
        if (view == null) {
            view = viewHolder.rootView.findViewById(R.id.item_text);
            viewHolder.views.put(R.id.item_text, view);
        }
        ((TextView) view).setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Item {
        public long id;
        public String title;

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public View rootView;
        /**
         * Keyed by view id; recycled holders keep their entries, so each lookup happens once per
         * holder.
         */
        public SparseArray<View> views;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            views = new SparseArray<>();
        }
    }
}
