/*
 * Shows widget previews in a RecyclerView, taking the item count and each preview View from a
 * ScrollLoadingList rather than from the stored items list. Each row is a LinearLayout sized once
 * in the constructor: 360dp wide on large screens, otherwise four fifths of the screen width, and
 * three fifths of that width high. Binding moves a ready preview into the row's container and
 * wires the select button to a WidgetTypeClickListener. A row whose preview is not ready shows a
 * loading label and has no click handler.
 */
package unnamed;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

import java.util.HashMap;
import java.util.List;

public class WidgetPreviewAdapter extends RecyclerView.Adapter {

    public ScrollLoadingList callback;
    public List<WidgetType> items;
    public int itemWidth;
    public int itemHeight;

    public WidgetPreviewAdapter(ScrollLoadingList parent, List<WidgetType> items) {
        this.items = items;
        callback = parent;

        // Masking keeps only the size bits of screenLayout, so large and xlarge screens both count
        // as a pad.
        boolean isPad = (App.appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
        if(isPad){
            itemWidth = PayResultActivity.Helpers.dpToPx(App.appContext, 360.0F);
            itemHeight = itemWidth * 3 / 5;
        }
        else{
            new HashMap<>();
            DisplayMetrics metrics = App.appContext.getResources().getDisplayMetrics();
            // A 1080 px wide screen gives itemWidth 864 and itemHeight 518, the integer result of
            // 864 * 3 / 5.
            itemWidth = metrics.widthPixels * 4 / 5;
            itemHeight = itemWidth * 3 / 5;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // wrapper sized to the preview dimensions
        LinearLayout wrapper = new LinearLayout(parent.getContext());
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        // With wrapper as the root, the layout is attached to it and the wrapper is returned, so
        // the holder's view is the sized LinearLayout.
        View view = View.inflate(parent.getContext(), R.layout.widget_preview, wrapper);
        return new PreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PreviewHolder previewHolder = (PreviewHolder) holder;
        View previewView = callback.getItem(position);
        // The placeholder image is set on every bind, whether or not the preview is ready.
        previewHolder.image.setImageBitmap(PayResultActivity.Helpers.getPlaceholderBitmap());
        if(previewView != null) {
            previewHolder.button.setOnClickListener(new WidgetTypeClickListener(this, position));
            ViewGroup viewGroup = (ViewGroup)previewView;
            // A View can have only one parent, so a preview still shown in another row is detached
            // first; otherwise addView would throw.
            if(viewGroup.getParent() != null){
                ((ViewGroup)viewGroup.getParent()).removeView(viewGroup);
            }
            previewHolder.container.removeAllViews();
            previewHolder.container.addView(viewGroup);
            // Clearing the label keeps a recycled row from showing the loading text.
            previewHolder.button.setText("");
        } else {
            // Clearing the listener keeps a recycled row from acting before its preview has
            // loaded.
            previewHolder.button.setOnClickListener(null);
            previewHolder.container.removeAllViews();
            previewHolder.button.setText("预览图加载中...");
        }
    }

    @Override
    public int getItemCount() {
        return callback.getItemCount();
    }

    public static class PreviewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public Button button;
        public LinearLayout container;

        public PreviewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgPreview);
            button = itemView.findViewById(R.id.btnSelect);
            container = itemView.findViewById(R.id.previewContainer);
        }
    }
}
