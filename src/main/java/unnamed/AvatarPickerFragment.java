/*
 * Shows a horizontal strip of images from the pictures directory, lets the user pick and crop a
 * new one, and applies a chosen image path to the right or left chat bubble of the widget being
 * designed. ImageTileList, an AsyncListUtil, loads every file once when it is built and reads the
 * visible range from the shared layoutManager, and its scroll listener reports range changes.
 * bindView must run before setupImageList, which needs recyclerView and layoutManager. The pick
 * button starts a picker activity with request code 432, and a result of 329 opens the apply
 * dialog and rebuilds the list so the new file shows.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import androidx.recyclerview.widget.AsyncListUtil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.LeftChatData;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.gallerylite.activity.GalleryActivity;
import com.example.raccoon.gallerylite.activity.SafActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AvatarPickerFragment extends BaseConfigPage implements View.OnClickListener {

    /**
     * Created in bindView and also read by ImageTileList's view callback to report which positions
     * are on screen.
     */
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;


    /**
     * Pairs a decoded bitmap with its file's absolute path; the path, not the bitmap, is what gets
     * stored into widget data.
     */
    public static class ImageItem {
        public Bitmap bitmap;
        public String path;

        public ImageItem(Bitmap bitmap, String text) {
            this.bitmap = bitmap;
            this.path = text;
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter {

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView textView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                textView = itemView.findViewById(R.id.textView);
            }
        }

        /**
         * Supplies both the item count and the items; getItem yields null for positions whose tile
         * is not loaded yet.
         */
        public ImageTileList tileList;
        public final AvatarPickerFragment page = AvatarPickerFragment.this;

        public ImageAdapter(ImageTileList tileList) {
            this.tileList = tileList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.listitem_file, null);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            ImageViewHolder holder2 = (ImageViewHolder) holder;
            // Null until AsyncListUtil has loaded the tile holding pos; onItemLoaded then rebinds
            // this position with the real item.
            ImageItem obj = tileList.getItem(pos);
            if (obj != null && obj.bitmap != null) {
                holder2.imageView.setImageBitmap(obj.bitmap);
                holder2.textView.setVisibility(View.GONE);

                holder2.imageView.setOnClickListener(new ItemClickListener(this, obj));

                holder2.imageView.setOnLongClickListener(new FileDeleteLongClickListener(this, obj));
            }
            else {
                // Holders are recycled, so the placeholder branch must clear the image and both
                // listeners, or a reused view would show and act on another position's file.
                holder2.imageView.setImageBitmap(null);
                holder2.imageView.setOnClickListener(null);
                holder2.imageView.setOnLongClickListener(null);
                holder2.textView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return tileList.getItemCount();
        }

    }

    /**
     * Positive button writes the path to the widget style's image path and negative to the other
     * side's chat data; each calls update with its own id before sending the remote view update.
     */
    public final void showApplyDialog(final String path) {
        AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(getHostContext());
        AlertController.AlertParams builder = dialog.params;
        builder.mMessage = "将该头像应用到？";
        builder.mPositiveButtonText = "右侧气泡";
        builder.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
                widgetStyle.setImgPath(path);
                widgetStyle.update(widgetStyle.getId());
                sendRemoteViewUpdate();
            }
        };

        builder.mNegativeButtonText = "左侧气泡";
        builder.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LeftChatData data = WidgetDesignActivity.appWidget.getWidgetFeature().getOtherChatData();
                data.setImgPath(path);
                data.update(data.getId());
                sendRemoteViewUpdate();
            }
        };

        dialog.show();
    }

    public final void setupImageList() {
        // Each ImageTileList adds its own scroll listener, so the previous one is removed first;
        // otherwise every rebuild would leave an old list reacting to scrolls.
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old instanceof ImageAdapter) {
            recyclerView.removeOnScrollListener(((ImageAdapter) old).tileList.scrollListener);
        }
        ImageTileList tileList = new ImageTileList(recyclerView, layoutManager);
        recyclerView.setAdapter(new ImageAdapter(tileList));
    }

    public static class ImageTileList extends AsyncListUtil<ImageItem> {

        private RecyclerView.OnScrollListener scrollListener;

        public ImageTileList(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
            // The 4 is the tile size, so items are fetched in blocks of four positions.
            super(ImageItem.class, 4, new DataCallback<ImageItem>() {
                public List<ImageItem> items;

                {
                    // Runs while the callback is constructed, before super returns, decoding every
                    // file in the directory at once; the list is a fixed snapshot, so new files
                    // only appear after a new ImageTileList is built.
                    ArrayList<ImageItem> arr = new ArrayList<>();
                    File files = new File(AppPaths.picturesDir);
                    if (!files.exists()) {
                        // Creating the directory first lets the listing work on a first run when
                        // it does not exist yet.
                        files.mkdirs();
                    }
                    for (File file : files.listFiles()) {
                        arr.add(new ImageItem(PayResultActivity.Helpers.toCircleBitmap(BitmapFactory.decodeFile(file.getAbsolutePath())), file.getAbsolutePath()));
                    }
                    items = arr;
                }

                @Override
                public int refreshData() {
                    // AsyncListUtil calls this on its background thread; the count is just the
                    // snapshot size.
                    return items.size();
                }

                @Override
                public void fillData(ImageItem[] out, int start, int length) {
                    ImageItem[] out1 = (ImageItem[]) out;
                    // Copies items[start..start+length) into out, and positions past the end
                    // become null through the catch; with 6 items, start 4 and length 4, out gets
                    // items 4, 5, null, null.
                    for (int k = 0; k < length; k++) {
                        try {
                            out1[k] = items.get(k + start);
                        } catch (Exception e) {
                            out1[k] = null;
                        }
                    }
                }

            }, new ViewCallback() {
                @Override
                public void getItemRangeInto(int[] range) {
                    Logger.instance.trace();
                    // range[0] and range[1] are the first and last visible positions, both
                    // inclusive.
                    range[0] = layoutManager.findFirstVisibleItemPosition();
                    range[1] = layoutManager.findLastVisibleItemPosition();
                }

                @Override
                public void onItemLoaded(int pos) {
                    Logger.instance.trace();
                    // Rebinds only the loaded position so its bitmap replaces the placeholder.
                    recyclerView.getAdapter().notifyItemRangeChanged(pos, 1, null);
                }

                @Override
                public void onDataRefresh() {
                    Logger.instance.trace();
                    // Sent once the item count is known, so the adapter rereads the whole list.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

            });

            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Makes AsyncListUtil call getItemRangeInto again and load tiles for the new
                    // visible range.
                    onRangeChanged();
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }

    }

    public AvatarPickerFragment(WidgetPage.PageContext fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dropdown_color_picker;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.pick).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.photo_list);
        layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        setupImageList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 432 matches the request code used in onClick, and 329 is the result code that
            // carries a file path in INTENT_CROP_FILE_PATH.
            case 432: {
                switch (resultCode) {
                    case 329: {
                        String file = data.getStringExtra("INTENT_CROP_FILE_PATH");
                        showApplyDialog(file);
                        // Rebuilt because the old list's file snapshot was taken at construction
                        // and would not include the new file.
                        setupImageList();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pick: {
                // the host routes the crop result back to this page
                ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
                // Asks for a 180 by 180 crop; title carries the same pictures directory the list
                // reads from.
                ParcelableSettings configs = new ParcelableSettings();
                configs.avatarVisible = true;
                configs.width = 180;
                configs.height = 180;
                configs.title = AppPaths.picturesDir;
                Fragment fragment = getFragment();

                // Defaults to true, so SafActivity is used unless use_saf is stored as false.
                boolean cfgUseSAF = App.appContext.getSharedPreferences(AppPaths.settingName,
                        Context.MODE_PRIVATE).getBoolean(
                        "use_saf", true);

                Context context = fragment.getContext();
                // Falls back to the app's external pictures directory when picturesDir is empty.
                if (TextUtils.isEmpty(configs.title)) {
                    configs.title = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                }

                Intent intent = new Intent();
                if (cfgUseSAF) {
                    intent.setClass(fragment.getContext(), SafActivity.class);
                }
                else {
                    intent.setClass(fragment.getContext(), GalleryActivity.class);
                }

                intent.putExtra("CROP_CONFIG_KEY", configs);
                // Started from getFragment() with 432, the code onActivityResult checks for.
                fragment.startActivityForResult(intent, 432);
            }
        }
    }

}
