/*
 * Shows app entries from an AppPickerAdapter model in a RecyclerView. Each holder caches its
 * container, icon and label views. Binding fills them from the model's item at that position and
 * attaches a selection click listener, or resets them to a placeholder state when the item is
 * null. The model supplies both the items and the count.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ColorAdapter extends RecyclerView.Adapter {
    /**
     * Both getItem and getItemCount are read from this model, so its count must cover every
     * position it can be asked for.
     */
    public AppPickerAdapter colorModel;
    public ItemListener listener;

    public ColorAdapter(AppPickerAdapter model, ItemListener listener) {
        this.colorModel = model;
        this.listener = listener;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public TextView label;

        public ColorViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            image = itemView.findViewById(R.id.image);
            label = itemView.findViewById(R.id.label);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item layout's root layout params are not taken from the parent.
        View view = View.inflate(parent.getContext(), R.layout.item_icon, null);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates ColorViewHolder instances.
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        AppPickerAdapter.AppItem info = colorModel.getItem(position);
        // getItem can return null for a position below count. Then the icon and click listener are cleared.
        if (info != null) {
            viewHolder.image.setImageBitmap(info.icon);
            viewHolder.label.setText(info.label);

            // A new listener is built on each bind, so a click always refers to the item currently
            // shown in this recycled holder.
            viewHolder.container.setOnClickListener(new AppSelectClickListener(this, info));
        } else {
            // Holders are reused, so the previous item's icon and click target must be cleared
            // here or they would stay visible and clickable.
            viewHolder.image.setImageBitmap(null);
            viewHolder.container.setOnClickListener(null);
            viewHolder.label.setText("加载中");
        }

    }

    @Override
    public int getItemCount() {
        return colorModel.getItemCount();
    }

    public interface ItemListener {
    }

}
