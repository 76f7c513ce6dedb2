package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;

import java.util.List;

// 滚动加载列表项适配器
public class ScrollLoadingList extends PagedAdapter<View> {
    public ScrollLoadingList(int size, RecyclerView view, List<WidgetType> items) {
        // 加载桌面小组件预览所需的视图组件
        super(View.class, size, new PagedAdapter.Loader<View>() {
            @Override
            public int size() {
                return items.size();
            }

            // Fills output[0..count) from items[start..start+count). For example, start 20 and
            // count 5 fill items 20 to 24. A failing item becomes null instead of aborting the
            // page.
            @Override
            public void fillItems(Object[] output, int start, int count) {
                View[] views = (View[]) output;
                for (int i = 0; i < count; i++) {
                    try {
                        View widgetView = PayResultActivity.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Ill((WidgetType) items.get(i + start));
                        views[i] = widgetView;
                    } catch (Exception e) {
                        views[i] = null;
                    }
                }
            }
        }, new PagedAdapter.Listener() {
            @Override
            public void onInserted(int index) {
                // Only the single inserted position is refreshed.
                view.getAdapter().mObservable.notifyItemRangeChanged(index, 1, null);
            }

            @Override
            public void onChanged() {
                view.getAdapter().mObservable.notifyChanged();
            }

            @Override
            public void getVisibleRange(int[] range) {
                // Assumes a LinearLayoutManager. range[0] and range[1] receive its two values for
                // paging.
                LinearLayoutManager layoutManager = (LinearLayoutManager)view.getLayoutManager();
                range[0] = layoutManager.QQOOOOOO();
                range[1] = layoutManager.QQOOOO();
            }
        });
        // Every scroll rechecks whether another page must load.
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkPage();
            }
        });
    }
}
