/*
 * List adapter that shows one row per gallery directory from a MediaStore image cursor, titling
 * each row with the bucket name and an image count. The constructor also creates a test_dir folder
 * under external storage if it is missing. getView moves the shared cursor for every row, so the
 * cursor must stay open for as long as the list uses the adapter.
 */
package unnamed;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.gallerylite.R;

import java.io.File;

public class GalleryDirAdapter extends BaseAdapter {

    public Cursor cursor;

    public GalleryDirAdapter(Cursor cursor, ListView lv) {
        this.cursor = cursor;
        // A null cursor is accepted; getCount then reports zero rows, so getView is never asked to
        // read it.
        if (cursor != null)
            this.cursor.moveToFirst();
        String path = Environment.getExternalStorageDirectory() + File.separator + "test_dir";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    @Override
    public int getCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirViewHolder holder = null;
        // Rows are recycled: a new view stores its holder as the tag, and a reused view reads that
        // holder back.
        if (convertView == null) {
            holder = new DirViewHolder();
            convertView = View.inflate(parent.getContext(),
                    R.layout.item_layout_gallery_dir,
                    null);
            ImageView imgView = convertView.findViewById(R.id.dir_img);
            holder.titleView = convertView.findViewById(R.id.dir_title);
            convertView.setTag(holder);
        } else {
            holder = (DirViewHolder)convertView.getTag();
        }
        // Each row repositions the cursor, so afterwards it sits on whichever row was drawn last,
        // not on any fixed row.
        cursor.moveToPosition(position);
        String firstImgPath =
        cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        // The count is read as a long from column 0, so for bucket Camera with value 12 the title
        // reads "Camera(共12张图片)".
        String title =
        String.format("%s(共%s张图片)",
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)),
                cursor.getLong(0));
        holder.titleView.setText(title);
        return convertView;
    }

    public class DirViewHolder {
        public TextView titleView;

    }
}
