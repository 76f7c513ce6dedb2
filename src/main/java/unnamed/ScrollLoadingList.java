/*
 * Loads widget preview views for a RecyclerView off the main thread through AsyncListUtil, in
 * tiles of the given size. The data callback reports the item count and builds one view per
 * WidgetType. The view callback reads the visible range from the LinearLayoutManager and notifies
 * the adapter as items arrive. A scroll listener calls onRangeChanged, so loading follows
 * scrolling.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncListUtil;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;

import java.util.List;

// 滚动加载列表项适配器
public class ScrollLoadingList extends AsyncListUtil<View> {
    public ScrollLoadingList(int size, RecyclerView view, List<WidgetType> items) {
        // 加载桌面小组件预览所需的视图组件
        super(View.class, size, new DataCallback<View>() {
            @Override
            public int refreshData() {
                return items.size();
            }

            @Override
            public void fillData(View[] output, int start, int count) {
                View[] views = (View[]) output;
                // start is the absolute index of the tile's first item, so slot i holds
                // items[start + i]. For example, count 10 at start 20 fills slots 0 to 9 from
                // items 20 to 29.
                for (int i = 0; i < count; i++) {
                    try {
                        View widgetView = PayResultActivity.Helpers.createWidgetViewForType((WidgetType) items.get(i + start));
                        views[i] = widgetView;
                    } catch (Exception e) {
                        // A failed build leaves that slot null instead of aborting the rest of the
                        // tile.
                        views[i] = null;
                    }
                }
            }
        }, new ViewCallback() {
            @Override
            public void onItemLoaded(int index) {
                view.getAdapter().notifyItemRangeChanged(index, 1, null);
            }

            @Override
            public void onDataRefresh() {
                view.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void getItemRangeInto(int[] range) {
                // The RecyclerView must use a LinearLayoutManager, since this cast is unchecked.
                LinearLayoutManager layoutManager = (LinearLayoutManager)view.getLayoutManager();
                range[0] = layoutManager.findFirstVisibleItemPosition();
                range[1] = layoutManager.findLastVisibleItemPosition();
            }
        });
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onRangeChanged();
            }
        });
    }
}
