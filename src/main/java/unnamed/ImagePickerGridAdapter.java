/*
 * A grid adapter that leaves tile creation, binding and counting to the shared GalleryItemBinder,
 * which reads one cursor. A tap looks up the image's URI at the moment of the tap and hands it to
 * the listener together with the binder's activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The image picker's grid: one tile per cursor row, made and filled by the binder. A tap hands
 * the tile's image to the listener.
 */
public class ImagePickerGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GalleryItemBinder binder;
    public final ImageLoadListener listener;

    public ImagePickerGridAdapter(GalleryItemBinder binder, ImageLoadListener listener) {
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(binder.createView()) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        binder.bind((ImageView) holder.itemView, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the tile was bound, so a
                // tile that has moved since binding opens its current image.
                listener.onImagePicked(binder.activity, binder.getUri(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null cursor gives an empty grid.
        return binder.getCount();
    }
}
