/*
 * Uses AsyncListUtil to load widget preview views in the background, tile by tile, for a
 * RecyclerView. refreshData reports how many widgets there are, and fillData builds each scaled
 * preview from its AppWidget. The view callback reads the visible range from the
 * LinearLayoutManager and tells the adapter when an item or the whole data set changes. A scroll
 * listener calls onRangeChanged so that newly visible positions get loaded.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncListUtil;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import java.util.List;

public class PreviewViewPool extends AsyncListUtil<View> {
    public List<AppWidget> widgets;
    public PreviewViewPool(int pageSize, final RecyclerView recyclerView, final LinearLayoutManager manager, final List<AppWidget> widgets) {
        super(View.class, pageSize, new DataCallback<View>() {
            @Override
            public int refreshData() {
                return widgets.size();
            }

            @Override
            public void fillData(View[] items, int start, int length) {
                // items is indexed from 0 and widgets from start. With start 20 and length 10,
                // items[0..9] are filled from widgets 20..29.
                for (int i = 0; i < length; i++) {
                    try {
                        View view = PayResultActivity.Helpers.createStoredWidgetView(widgets.get(i+start));
                        view.setScaleX(0.9f);
                        view.setScaleY(0.9f);
                        items[i] = view;
                    } catch (Exception ex) {
                        // If a view fails to build, its slot is left null and the rest of the tile
                        // still loads.
                        items[i] = null;
                        ex.printStackTrace();
                    }
                }
            }
        }, new ViewCallback() {
            @Override
            public void getItemRangeInto(int[] outRange) {
                outRange[0] = manager.findFirstVisibleItemPosition();
                outRange[1] = manager.findLastVisibleItemPosition();
            }

            @Override
            public void onItemLoaded(int index) {
                // Only the single position that just loaded is rebound.
                recyclerView.getAdapter().notifyItemRangeChanged(index, 1, null);
            }

            @Override
            public void onDataRefresh() {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onRangeChanged();
            }
        });
        this.widgets = widgets;
    }
}
