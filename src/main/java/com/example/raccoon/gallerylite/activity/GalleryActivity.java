/*
 * Shows device images in a two-column grid, lets the user narrow them to one folder through a
 * bottom sheet, and sends the tapped image's path to CropActivity. Loader id 1 feeds image rows to
 * GalleryAdapter and id 2 feeds folder rows to GalleryDirAdapter. onLoadFinished builds each
 * adapter on the first delivery and later swaps in the new cursor. onCreateLoader returns whatever
 * loader the fields hold, so a folder filter works by replacing imageLoader and restarting id 1.
 * Setup waits for storage permission on API 23 and up, and a crop result with code 329 is passed
 * on to this activity's caller.
 */
package com.example.raccoon.gallerylite.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.example.raccoon.gallerylite.R;

import unnamed.CustomBottomSheetDialog;
import unnamed.GalleryAdapter;
import unnamed.GalleryDirAdapter;
import unnamed.ImageBucketLoader;
import unnamed.ImageCursorLoader;

public class GalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks,
        AdapterView.OnItemClickListener,
        Toolbar.OnMenuItemClickListener,
        View.OnClickListener {
    public GridView gridView;
    /**
     * Returned for id 1 by onCreateLoader; it is replaced, never mutated, when the folder filter
     * changes.
     */
    public ImageCursorLoader imageLoader;
    public ImageBucketLoader dirLoader;
    public GalleryAdapter imageAdapter;
    public ListView dirList;
    public GalleryDirAdapter dirAdapter;
    /**
     * Null until initViews runs, which may wait for the permission grant.
     */
    public CustomBottomSheetDialog bottomSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryActivity.this.finish();
            }
        });

        // On API 23 and up with the permission denied, setup waits for onRequestPermissionsResult
        // with request code 1; otherwise it runs now.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            initViews();
        }
    }

    /**
     * 初始化视图，包括加载器和底部弹窗
     */
    public final void initViews() {
        gridView = findViewById(R.id.grid_view);
        // The column count matches the col value that onLoadFinished passes to GalleryAdapter
        // along with the screen width.
        gridView.setNumColumns(2);
        imageLoader = new ImageCursorLoader(this);
        // initLoader calls onCreateLoader, which returns this field, so the loader must be
        // assigned first.
        LoaderManager.getInstance(this).initLoader(1, null, this);
        dirLoader = new ImageBucketLoader(this);
        LoaderManager.getInstance(this).initLoader(2, null, this);
        bottomSheet = new CustomBottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_gallery, null);
        LinearLayout allDirLayout = sheetView.findViewById(R.id.all_dir_layout);
        ImageView dirImg = sheetView.findViewById(R.id.dir_img);
        dirImg.setImageResource(R.drawable.ic_gallery);
        allDirLayout.setOnClickListener(this);
        dirList = sheetView.findViewById(R.id.gallery_dir_list);
        bottomSheet.setContentView(sheetView);
        // The folder list and the grid share onItemClick, which tells them apart by view id.
        dirList.setOnItemClickListener(this);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The adapters drop the cursor the loader is releasing before they refresh.
        if (loader instanceof ImageCursorLoader) {
            imageAdapter.cursor = null;
            imageAdapter.notifyDataSetChanged();
        } else if (loader instanceof ImageBucketLoader) {
            dirAdapter.cursor = null;
            dirAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Ids 1 and 2 match the initLoader and restartLoader calls; any other id gets null.
        switch (i) {
            case 1:
                return imageLoader;
            case 2:
                return dirLoader;
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (loader instanceof ImageCursorLoader) {
            // The first delivery creates the adapter; later ones swap the cursor, move it to the
            // first row and refresh.
            if (imageAdapter == null) {
                int col = 2;
                int width = getResources().getDisplayMetrics().widthPixels;
                imageAdapter = new GalleryAdapter(width, col, cursor, gridView);
                gridView.setAdapter(imageAdapter);
                gridView.setOnItemClickListener(this);
            } else {
                imageAdapter.cursor = cursor;
                if (cursor != null) {
                    cursor.moveToFirst(); // move position to first
                }
                imageAdapter.notifyDataSetChanged();
            }
        } else if (loader instanceof ImageBucketLoader) {
            if (dirAdapter == null) {
                dirAdapter = new GalleryDirAdapter(cursor, dirList);
                dirList.setAdapter(dirAdapter);
            } else {
                dirAdapter.cursor = cursor;
                if (cursor != null) {
                    cursor.moveToFirst();
                }
                dirAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_gallery_menu, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int position, long id) {
        int viewId = view.getId();
        if (viewId == R.id.grid_view) {
            // 启动 CropActivity
            Intent intent = getIntent();
            intent.setClass(this, CropActivity.class);
            // Moves the cursor to the tapped row so the DATA column yields that image's file path.
            imageAdapter.cursor.moveToPosition(position);
            String imagePath = imageAdapter.cursor.getString(imageAdapter.cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            intent.putExtra("INTENT_IMAGE_PATH", imagePath);
            startActivityForResult(intent, 123);
        } else if (viewId == R.id.gallery_dir_list) {
            // 加载所选目录中的图片
            Object selection = ImageCursorLoader.SELECTION;
            // The bucket id is read as a long and turned into a string for the "bucket_id = ?"
            // argument; restartLoader then asks onCreateLoader again and gets this filtered
            // loader.
            dirAdapter.cursor.moveToPosition(position);
            imageLoader = new ImageCursorLoader(this, "bucket_id = ?",
                    new String[]{dirAdapter.cursor.getLong(dirAdapter.cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)) + ""});
            LoaderManager.getInstance(this).restartLoader(1, null, this);
            bottomSheet.dismiss();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        Log.i("GalleryActivity", "onMenuItemClick: ----");
        if (id == R.id.action_gallery_dir) {
            // Guards against the menu being used before initViews has run.
            if (bottomSheet != null) {
                bottomSheet.show();
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only a grant runs setup; a denial leaves the screen without grid or sheet.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViews();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 329 is the code CropActivity sets on success; its data, holding the crop path, is passed
        // up unchanged.
        if (requestCode == 123 && resultCode == 329) {
            setResult(329, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Click the gallery dir view
        imageLoader = new ImageCursorLoader(this);
        // The only view with this listener is the "all folders" row, so an unfiltered loader
        // replaces the filtered one before the restart.
        LoaderManager.getInstance(this).restartLoader(1, null, this);
        bottomSheet.dismiss();
    }



}
