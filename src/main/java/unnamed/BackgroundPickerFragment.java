/*
 * Lets the user pick a widget background from the circular thumbnails of image files kept in the
 * app's image folder, or add a new one through an external picker. The thumbnails sit in a
 * horizontal RecyclerView whose adapter reads from an AsyncListUtil; scrolling asks that list to
 * load the tiles now on screen, and each loaded tile refreshes its row. The add button starts a
 * gallery or storage-access picker with request code 432. A cropped result (result code 329) saves
 * the returned path in the current widget's style, redraws the widget and rebuilds the list so the
 * new file appears.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import androidx.recyclerview.widget.AsyncListUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundPickerFragment extends BaseConfigPage implements View.OnClickListener {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public BackgroundPickerFragment(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_background_picker;
    }

    /**
     * Each call decodes the folder again from scratch, so it also serves as the refresh after a
     * new image is added.
     */
    public final void setupAdapter() {
        RecyclerView.Adapter oldAdapter = recyclerView.getAdapter();
        // The old list's scroll listener is removed first; otherwise every rebuild would leave a
        // stale list still reacting to scrolls.
        if (oldAdapter instanceof PhotoAdapter) {
            recyclerView.removeOnScrollListener(((PhotoAdapter) oldAdapter).fragment.scrollListener);
        }
        // The PhotoFileList constructor decodes every file and registers its own scroll listener,
        // so it must be built after the layout manager is attached.
        PhotoFileList photoFileList = new PhotoFileList(recyclerView, layoutManager);
        PhotoAdapter adapter = new PhotoAdapter(photoFileList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindView(View container) {
        container.findViewById(R.id.meme_add_image_layout).setOnClickListener(this);
        recyclerView = container.findViewById(R.id.meme_list_rv);
        layoutManager = new LinearLayoutManager(getHostContext());

        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Runs only after the layout manager is set, because the list's view callback reads
        // visible positions from it.
        setupAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 432 matches the request code used in onClick; results for other requests are left alone.
        if (requestCode != 432) return;
        if (resultCode == 329)  // cropped
        {
            String imagePath = data.getStringExtra("INTENT_CROP_FILE_PATH");
            WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
            style.setImgPath(imagePath);
            // The style is written to storage before the widget redraw so that the redraw reads
            // the new image path.
            style.update(style.getId());
            sendRemoteViewUpdate();
            setupAdapter();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.meme_add_image_layout) {
            // The cast assumes host is a ClickOwner; any other owner throws ClassCastException.
            WidgetPage.ClickOwner fragment = (WidgetPage.ClickOwner) host;
            // Registering this page as the listener lets the owning page pass the picker's result
            // back to onActivityResult.
            fragment.widgetPage.resultListener = this;
            ParcelableSettings settings = new ParcelableSettings();
            settings.avatarVisible = true;
            // Width and height of 180 are passed to the picker in the crop settings.
            settings.width = 180;
            settings.height = 180;
            settings.title = AppPaths.imgDir;
            Fragment Fragment = getFragment();
            SharedPreferences pref = App.appContext.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
            // Defaults to the storage-access picker when the preference has never been saved.
            boolean use_saf = pref.getBoolean("use_saf", true);
            Context context = Fragment.getContext();

            // Falls back to the app's external pictures folder only when the configured image
            // folder is empty.
            if (TextUtils.isEmpty(settings.title)) {
                settings.title = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath();
            }

            Intent intent = new Intent();

            if (use_saf) {
                intent.setClass(Fragment.getContext(), SafActivity.class);
            } else
                intent.setClass(Fragment.getContext(), GalleryActivity.class);

            intent.putExtra("CROP_CONFIG_KEY", settings);
            // Started from the host fragment rather than this page, so the result comes back
            // through that fragment.
            Fragment.startActivityForResult(intent, 432);
        }
    }


    public static class PhotoFile {
        public Bitmap bitmap;
        public String path;

        public PhotoFile(Bitmap bitmap, String path) {
            this.bitmap = bitmap;
            this.path = path;
        }
    }

    /**
     * A tile size of 4 means items are requested four positions at a time.
     */
    public static class PhotoFileList extends AsyncListUtil<PhotoFile> {
        private RecyclerView.OnScrollListener scrollListener;

        public PhotoFileList(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
            super(PhotoFile.class, 4, new DataCallback<PhotoFile>() {
                public List<PhotoFile> photos;

                {
                    Logger.instance.trace();
                    List<PhotoFile> files = new ArrayList<>();
                    File dir = new File(AppPaths.imgDir);
                    if (!dir.exists()) dir.mkdirs();
                    // Each file becomes a circular bitmap paired with its absolute path; a file
                    // that cannot be decoded keeps that path, and the adapter shows it as an empty
                    // row.
                    for (File file : dir.listFiles()) {
                        files.add(new PhotoFile(
                                PayResultActivity.Helpers.toCircleBitmap(BitmapFactory.decodeFile(file.getAbsolutePath())),
                                file.getAbsolutePath()));
                    }
                    photos = files;
                }

                @Override
                public int refreshData() {
                    return photos.size();
                }

                @Override
                public void fillData(PhotoFile[] array, int offset, int count) {
                    for (int i = 0; i < count; i++) {
                        try {
                            array[i] = photos.get(i + offset);
                        } catch (Exception ignored) {
                            array[i] = null;
                        }

                    }
                }
            }, new ViewCallback() {
                @Override
                public void getItemRangeInto(int[] size) {
                    Logger.instance.trace();
                    size[0] = layoutManager.findFirstVisibleItemPosition();
                    size[1] = layoutManager.findLastVisibleItemPosition();
                }

                @Override
                public void onItemLoaded(int index) {
                    Logger.instance.trace();
                    // Rebinds just the row whose tile has arrived, replacing its placeholder.
                    recyclerView.getAdapter().notifyItemRangeChanged(index, 1, null);
                }

                @Override
                public void onDataRefresh() {
                    Logger.instance.trace();
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            });

            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Each scroll makes the list read the visible range again and fetch any tiles
                    // not yet loaded.
                    onRangeChanged();
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public class PhotoAdapter extends RecyclerView.Adapter {
        public final BackgroundPickerFragment page = BackgroundPickerFragment.this;
        /**
         * Holds the PhotoFileList that backs this adapter; setupAdapter reads its scroll listener
         * through this field when it swaps adapters.
         */
        public PhotoFileList fragment;

        public PhotoAdapter(PhotoFileList fragment) {
            this.fragment = fragment;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_background_file, null);
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoHolder photoHolder = (PhotoHolder) holder;
            // Returns null while the tile for this position is still loading; onItemLoaded rebinds
            // the row later.
            PhotoFile photo = fragment.getItem(position);
            // A missing entry or an undecodable file shows the text view instead of an image, and
            // the click handlers of a recycled row are cleared.
            if (photo == null || photo.bitmap == null) {
                photoHolder.imageView.setImageBitmap(null);
                photoHolder.itemView.setOnClickListener(null);
                photoHolder.itemView.setOnLongClickListener(null);
                photoHolder.textView.setVisibility(View.VISIBLE);
            } else {
                photoHolder.imageView.setImageBitmap(photo.bitmap);
                photoHolder.textView.setVisibility(View.GONE);
                photoHolder.itemView.setOnClickListener(new ImagePathClickListener(this, photo));
                photoHolder.itemView.setOnLongClickListener(new DeleteFileLongClickListener(this, photo));
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the async list, which stays 0 until its first refresh has run.
            return fragment.getItemCount();
        }

        public class PhotoHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public TextView textView;

            public PhotoHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_iv);
                textView = itemView.findViewById(R.id.tv);
            }
        }
    }
}
