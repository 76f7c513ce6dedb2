/*
 * Pages city entries into a RecyclerView through AsyncListUtil. The data callback reports the list
 * size and copies tiles of tileSize entries off the UI thread. The view callback tells
 * AsyncListUtil which rows are visible and refreshes rows as they load. A scroll listener calls
 * onRangeChanged so that tiles around the new visible range get loaded.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncListUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.app.bean.ResultCityData;

public class CityPageLoader extends AsyncListUtil<ResultCityData.DataBean> {

    public CityPageLoader(int tileSize, RecyclerView recyclerView, LinearLayoutManager layoutManager, ResultCityData cityData) {
        super(ResultCityData.DataBean.class, tileSize,
                new DataCallback<ResultCityData.DataBean>() {

                    @Override
                    public int refreshData() {
                        return cityData.getData().size();
                    }

                    @Override
                    public void fillData(ResultCityData.DataBean[] data, int startPosition, int itemCount) {
                        ResultCityData.DataBean[] items = ((ResultCityData.DataBean[]) data);
                        // Copies itemCount entries starting at startPosition, e.g. with tileSize
                        // 20 and startPosition 40, items[0..19] come from list positions 40..59;
                        // any exception while reading leaves that slot null.
                        for (int i = 0; itemCount > i; i++) {
                            try {
                                items[i] = (ResultCityData.DataBean) cityData.getData().get(startPosition + i);
                            } catch (Exception e) {
                                items[i] = null;
                            }
                        }
                    }
                }, new ViewCallback() {

                    @Override
                    public void getItemRangeInto(int[] range) {
                        // These first and last visible positions are the range AsyncListUtil loads
                        // tiles around.
                        range[0] = layoutManager.findFirstVisibleItemPosition();
                        range[1] = layoutManager.findLastVisibleItemPosition();
                    }

                    @Override
                    public void onItemLoaded(int position) {
                        // Only the one loaded row is rebound, not the whole list.
                        recyclerView.getAdapter().notifyItemRangeChanged(position, 1, null);
                    }

                    @Override
                    public void onDataRefresh() {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    onRangeChanged();
                }
            });
    }

}
