/*
 * Binds each widget record in a PreviewViewPool to a RecyclerView row that shows its type title, a
 * placeholder icon and an action button. When the pool already holds a preview view for a
 * position, that view is detached from its current parent, moved into the row's container, and the
 * button text is cleared. Otherwise the container is emptied and the button shows a loading label.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;

public class WidgetTypeAdapter extends RecyclerView.Adapter

{
    public WidgetTypeListener listener;
    public PreviewViewPool source;

    public WidgetTypeAdapter(WidgetTypeListener listener, PreviewViewPool source) {

        this.listener = listener;
        this.source = source;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(parent.getContext(), R.layout.item_widget_type, new FrameLayout(parent.getContext()));
        return new WidgetTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        WidgetTypeHolder holder1 = (WidgetTypeHolder) holder;
        // The icon is reset on each bind, so a recycled holder does not keep an earlier row's
        // image.
        Bitmap tempBmp = PayResultActivity.Helpers.getPlaceholderBitmap();
        holder1.iconView.setImageBitmap(tempBmp);

        // The title comes from mapping the record's stored type number back to a WidgetType.
        WidgetType widgetType = WidgetType.findByType(source.widgets.get(position).getAppWidgetType());

        holder1.titleView.setText(widgetType.title);

        holder1.actionButton.setOnClickListener(new ResetConfirmListener(this, position));


        View cache = source.getItem(position);
        if (cache != null) {
            ViewGroup parent = (ViewGroup) cache;
            // A View can have only one parent, so the cached preview is removed from its previous
            // row before addView, which would otherwise throw.
            if (parent.getParent() != null) {
                ViewGroup previousParent = (ViewGroup) parent.getParent();
                previousParent.removeView(parent);
            }
            holder1.container.removeAllViews();
            holder1.container.addView(parent);
            ((Button) holder1.actionButton).setText("");
        } else {
            holder1.actionButton.setText("加载中...");
            // Clearing the container keeps a recycled row from showing another position's preview.
            holder1.container.removeAllViews();

        }

    }

    @Override
    public int getItemCount() {
        return source.getItemCount();
    }

    public class WidgetTypeHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public Button actionButton;
        public LinearLayout container;


        public WidgetTypeHolder(View itemView) {

            super(itemView);
            titleView = itemView.findViewById(R.id.txt_title);
            iconView = itemView.findViewById(R.id.img_icon);
            actionButton = itemView.findViewById(R.id.btn_nav);
            container = itemView.findViewById(R.id.ll_container);

        }


    }

    public interface WidgetTypeListener {

    }
}
