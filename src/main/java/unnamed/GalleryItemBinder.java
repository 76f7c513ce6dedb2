package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.torlemex.raccoon.lib.imagepickerlite.ui.ImageGalleryActivity;

/**
 * Makes and fills the picker's grid tiles from a MediaStore image cursor: square tiles as wide as
 * one column of the grid, spacing dp apart. Thumbnails are decoded off the main thread.
 */
public class GalleryItemBinder {
    public final Activity activity;
    public final int spacing;
    public final GridLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public final Cursor cursor;

    public GalleryItemBinder(Activity activity, int spacingDp, GridLayoutManager layoutManager,
                             RecyclerView recyclerView, Cursor cursor) {
        this.activity = activity;
        this.spacing = Math.round(spacingDp * activity.getResources().getDisplayMetrics().density);
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.cursor = cursor;
    }

    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    /** The content URI of the image at this position, from its _ID. */
    public Uri getUri(int position) {
        cursor.moveToPosition(position);
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
        return ContentUris.withAppendedId(ImageGalleryActivity.mediaUri, id);
    }

    public int getTileSize() {
        int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
        return width / layoutManager.getSpanCount();
    }

    public ImageView createView() {
        ImageView view = new ImageView(activity);
        int size = getTileSize();
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setPadding(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    /** Shows the placeholder at once and the thumbnail when it is decoded. */
    public void bind(final ImageView view, int position) {
        final Uri uri = getUri(position);
        final int size = getTileSize();
        view.setTag(uri);
        view.setImageResource(R.drawable.ic_image_black_24dp);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtil.decodeUri(activity, uri, size, size);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled tile may stand for another image by now.
                        if (bitmap != null && uri.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
