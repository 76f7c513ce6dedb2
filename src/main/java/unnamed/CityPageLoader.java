package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.bean.ResultCityData;

/**
 * Pages an in-memory city list in tiles of tileSize, and asks for more on every scroll.
 */
public class CityPageLoader extends PagedAdapter<ResultCityData.DataBean> {

    public CityPageLoader(int tileSize, RecyclerView recyclerView, LinearLayoutManager layoutManager, ResultCityData cityData) {
        super(ResultCityData.DataBean.class, tileSize,
                new DataSource<ResultCityData.DataBean>() {

                    @Override
                    public int count() {
                        // Count is read from the list on each call, so it follows later changes to
                        // the list.
                        return cityData.getData().size();
                    }

                    @Override
                    public void fill(Object[] data, int startPosition, int itemCount) {
                        ResultCityData.DataBean[] items = ((ResultCityData.DataBean[]) data);
                        for (int i = 0; itemCount > i; i++) {
                            // A failed lookup, such as an index past the end, leaves a null slot
                            // instead of aborting the rest of the tile.
                            try {
                                items[i] = (ResultCityData.DataBean) cityData.getData().get(startPosition + i);
                            } catch (Exception e) {
                                items[i] = null;
                            }
                        }
                    }
                }, new RangeCallback() {

                    @Override
                    public void getRange(int[] range) {
                        // range needs at least two slots; both come from layoutManager.
                        range[0] = layoutManager.QQOOOOOO();
                        range[1] = layoutManager.QQOOOO();
                    }

                    @Override
                    public void notifyChanged(int position) {
                        // Marks exactly one item changed, with no payload.
                        recyclerView.getAdapter().mObservable.notifyItemRangeChanged(position, 1, null);
                    }

                    @Override
                    public void refresh() {
                        recyclerView.getAdapter().mObservable.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
                    }
                });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Runs on every scroll event in any direction, including zero offsets.
                    loadMore();
                }
            });
    }

}
