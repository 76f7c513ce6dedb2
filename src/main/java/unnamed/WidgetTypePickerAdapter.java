/*
 * Binds widget type entries to preview cards in a RecyclerView. The title and button listener for
 * a position come from items. The preview view comes from the ScrollLoadingList cache, which also
 * decides the item count. Until the cache holds a view for a position, the card shows a
 * placeholder bitmap and a loading label on its button. Once it does, the view is moved into the
 * card's container and the label is cleared.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import java.util.List;

public class WidgetTypePickerAdapter extends RecyclerView.Adapter {
    public List<WidgetType> items;
    public ScrollLoadingList cache;
    public AppWidget widget;

    public WidgetTypePickerAdapter(List<WidgetType> items, AppWidget widget,ScrollLoadingList cache){
        this.items=items;
        this.widget=widget;
        this.cache=cache;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= View.inflate(parent.getContext(), R.layout.item_widget_preview,null);
        PreviewViewHolder holder=new PreviewViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PreviewViewHolder holder=(PreviewViewHolder)viewHolder;
        WidgetType widgetType=items.get(i);
        holder.title.setText(widgetType.title);
        // The placeholder is set on every bind, so a recycled card never keeps an image from an
        // earlier position.
        holder.preview.setImageBitmap(PayResultActivity.Helpers.getPlaceholderBitmap());
        holder.button.setOnClickListener(new WidgetSetClickListener(this,widgetType));
        View view=cache.getItem(i);
        if(view!=null){
            ViewGroup group=(ViewGroup)view;
            // A cached view may still be attached to a card bound earlier. Android throws when a
            // view that already has a parent is added again, so it is detached first.
            if(group.getParent()!=null)
                ((ViewGroup)group.getParent()).removeView(group);

            // Clearing the container first means a recycled card holds at most one preview.
            holder.container.removeAllViews();
            holder.container.addView(group);
            holder.button.setText("");
        }else{
            holder.container.removeAllViews();
            holder.button.setText("预览图加载中...");
        }
    }

    @Override
    public int getItemCount() {
        return cache.getItemCount();
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they stay stable only while the order of the list does not
        // change.
        return i;
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder{
        public TextView title;
        public ImageView preview;
        public Button button;
        public LinearLayout container;

        public PreviewViewHolder(@NonNull View view) {
            super(view);
            title=view.findViewById(R.id.item_title_tv);
            preview=view.findViewById(R.id.item_preview_iv);
            button=view.findViewById(R.id.item_use_btn);
            container=view.findViewById(R.id.item_container);
        }
    }
}
