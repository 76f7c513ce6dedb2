/*
 * Shows device images from a MediaStore cursor in a grid, looking each image up in three places in
 * turn. It tries the memory LRU cache keyed by file path, then a disk-cache file named by the MD5
 * hex of that path, and finally an async decode. ImageLoadTask decodes a scaled bitmap off the
 * main thread and, on completion, stores it in both caches. If its position is still on screen,
 * the task calls getView again on that child so the now-cached bitmap is shown. The adapter and
 * its tasks share the cursor, both caches and the grid, and every getView moves the shared cursor.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.gallerylite.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GalleryAdapter extends BaseAdapter {

    public Cursor cursor;
    public LruCache<String, Bitmap> memoryCache;
    public DiskCache diskCache;
    public int itemSize;
    public GridView gridView;
    public ViewGroup.LayoutParams layoutParams = null;

    /**
     * Cells are square, for example a width of 1080 with 3 columns gives 1080 / 3 - 24 = 336 px; a
     * colum of 0 throws ArithmeticException.
     */
    public GalleryAdapter(int width, int colum, Cursor cursor, GridView gridView) {
        this.cursor = cursor;
        itemSize = width / colum - 24;

        if (cursor != null)
            cursor.moveToFirst();

        this.gridView = gridView;

        //圖片快取(主記憶體)
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Capacity is counted in KB, one eighth of the heap limit: a 256 MB limit gives 262144 KB
        // and a 32768 KB cache, so sizeOf must also report KB.
        int cacheSize = maxMemory / 8;

        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };

        //圖片快取(硬碟)
        diskCache = new DiskCache(StringHelper.appendAll(
                new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, "test_dir"));
    }

    @Override
    public int getCount() {
        // A null cursor makes the grid empty, so getView never reads through it.
        return cursor == null ? 0:cursor.getCount();
    }

    @Override
    public Object getItem(int i) {
        // Rows are read straight from the cursor in getView, so nothing is returned here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = View.inflate(viewGroup.getContext(), R.layout.item_layout_gallery, null);

            viewHolder.imageView = convertView.findViewById(R.id.item_image);
            viewHolder.titleView = convertView.findViewById(R.id.image_title_tv);

            // One LayoutParams object is sized to itemSize on the first inflation and then shared
            // by every image view created afterwards.
            if (layoutParams == null) {
                layoutParams = viewHolder.imageView.getLayoutParams();
                layoutParams.width = layoutParams.height = itemSize;
            }
            viewHolder.imageView.setLayoutParams(layoutParams);

            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();

            // A recycled view first shows the placeholder so the previous position's image isn't
            // left on screen while this one loads.
            viewHolder.imageView.setImageBitmap(
                    BitmapFactory.decodeResource(
                            viewGroup.getResources(), R.drawable.ic_image_black_24dp)
            );
        }

        // The shared cursor must be moved to i before reading; the DATA path serves as cache key
        // and load path, and DISPLAY_NAME as the title.
        cursor.moveToPosition(i);
        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

        Bitmap bitmapImage;

        if ((bitmapImage = memoryCache.get(data)) != null) { //从主记忆体LruCache取
            viewHolder.imageView.setImageBitmap(bitmapImage);
        }
        else {
            //从储存空间DiskCache取
            long startTime = System.currentTimeMillis();
            // The disk file name is derived the same way as in onPostExecute, so files written
            // there are found here.
            String fileName = PayResultActivity.Helpers.md5Hex(data);
            Log.i("DiskCache", StringHelper.newBuilder("md5 time: ")
                    .append(System.currentTimeMillis() - startTime).toString());
            File file = new File(diskCache.directory, fileName);
            // When the file is absent or fails to decode, bitmapImage stays null and the async
            // load below takes over.
            if (file.exists()) {
                bitmapImage = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
            if (bitmapImage != null) {
                viewHolder.imageView.setImageBitmap(bitmapImage);
                memoryCache.put(data, bitmapImage);       //将取出的Bitmap存入主记忆体
            }
            else {
                //ImageLoadTask会在读取完成后于onPostExecute刷新可见的该项
                new ImageLoadTask(this, i, data, itemSize).execute();
            }
        }

        viewHolder.titleView.setText(title);

        return convertView;
    }

    public class ViewHolder {
        public TextView titleView;
        public ImageView imageView;
    }

    public class ImageLoadTask extends AsyncTask<Void, Integer, Bitmap> {

        public BaseAdapter adapter;
        public int position;
        public String path;
        public int size;

        public ImageLoadTask(BaseAdapter adapter, int position, String path, int size) {
            this.adapter = adapter;
            this.position = position;
            this.path = path;
            this.size = size;
        }

        @Override
        public Bitmap doInBackground(Void... unused) {
            // The decode requests half the cell size per side, for example 168 by 168 for a 336 px
            // cell.
            int halfSize = size / 2;
            return PayResultActivity.Helpers.decodeScaledBitmap(path, halfSize, halfSize);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Log.i("GalleryAdapter", StringHelper.newBuilder("onPostExecute: ").append(path).toString());

            if (bitmap != null) {
                memoryCache.put(path, bitmap);

                //存入储存空间DiskCache,按扩展名选择压缩格式
                String extension = path.substring(path.lastIndexOf(".") + 1).toUpperCase();
                Log.i("DiskCache", "put: " + extension);
                // Any other extension, JPG included, is written as JPEG; quality 100 is used for
                // every format.
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                switch (extension) {
                    case "PNG":
                        format = Bitmap.CompressFormat.PNG;
                        break;
                    case "WEBP":
                        format = Bitmap.CompressFormat.WEBP;
                        break;
                }
                File file = new File(diskCache.directory,
                        PayResultActivity.Helpers.md5Hex(path));
                BufferedOutputStream stream = null;
                try {
                    stream = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(format, 100, stream);
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only visible positions are rebound, at child index position minus first visible:
                // position 14 with 12 first visible is child 2; off-screen positions get the
                // memory-cached bitmap when next bound.
                int firstPosition = gridView.getFirstVisiblePosition();
                int lastPosition = gridView.getLastVisiblePosition();

                if (position < firstPosition || position > lastPosition) {
                    return;
                }

                View view = gridView.getChildAt(position - firstPosition);
                // Passing the existing child takes the recycled branch, which now finds the bitmap
                // in the memory cache.
                adapter.getView(position, view, gridView);
            }
        }
    }
}
