/*
 * Shows device images in a three-column grid fed by a MediaStore cursor. onCreate sets up a
 * transparent status bar and the RecyclerView, then starts loader 1 directly when the platform is
 * below M or storage permission is already held; otherwise it asks for permission and starts the
 * loader from onRequestPermissionsResult. The loader queries external images, newest-modified
 * first, and each finished cursor is stored and wrapped in a new GalleryItemBinder and
 * ImagePickerGridAdapter, replacing the previous adapter. The stored cursor is closed on loader
 * reset and on destroy.
 */
package com.torlemex.raccoon.lib.imagepickerlite.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlemex.raccoon.lib.imagepickerlite.R$id;
import com.torlemex.raccoon.lib.imagepickerlite.R$layout;

import unnamed.ImagePickerGridAdapter;
import unnamed.GalleryItemBinder;
import unnamed.ImageLoadListener;

public class ImageGalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, ImageLoadListener {

    public GridLayoutManager gridLayoutManager;
    public RecyclerView recyclerView;

    /**
     * Latest cursor from the loader, also held by the adapter's binder; it stays null until the
     * first load finishes.
     */
    public Cursor cursor;

    public static Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Only the id, bucket id, bucket name and file name columns are fetched, so the binder can
     * read nothing else from the cursor.
     */
    public static String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME};
    /**
     * Sorts by DATE_MODIFIED descending, so a photo changed today comes before one changed
     * yesterday.
     */
    public static String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc";

    /**
     * Runs on every finished load and builds a new adapter each time instead of swapping the
     * cursor into the old one.
     */
    public void bindCursor(Cursor cursor) {
        this.cursor = cursor;
        // The binder receives this activity, the value 6, the grid manager, the list and the
        // cursor, and the activity is also passed to the adapter as its listener.
        recyclerView.setAdapter(new ImagePickerGridAdapter(new GalleryItemBinder(ImageGalleryActivity.this, 6, gridLayoutManager, recyclerView, cursor), ImageGalleryActivity.this));
    }

    @Override
    public void onLoaderReset(Loader loader) {
        System.out.println(123);
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // id and args are ignored; with no selection, every row of the external image table is
        // returned.
        return new CursorLoader(this, mediaUri, projection, null, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // data is the cursor produced by the loader from onCreateLoader.
        bindCursor((Cursor) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_image_gallery);
        //FULLSCREEN状态栏
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        //imagePicker
        recyclerView = findViewById(R$id.image_list_view);
        // Three columns per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Runtime permission is needed only from M on; below that the loader starts straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                // Loader id 1 is used at all three start points, so initLoader reuses an existing
                // loader with that id instead of creating another.
                LoaderManager.getInstance(this).initLoader(1, null, this);
            }
        } else {
            LoaderManager.getInstance(this).initLoader(1, null, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
            cursor.close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other outcome, including an empty grantResults from a cancelled request or a
        // different request code, shows the toast and closes the screen.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LoaderManager.getInstance(this).initLoader(1, null, this);
        } else {
            Toast.makeText(this, "获取权限失败，无法读取图库", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
