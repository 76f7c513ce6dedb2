/*
 * Pages check-in rows into a RecyclerView in the background through AsyncListUtil. Each
 * CheckInItem in the given list becomes a CheckInData holding the item and a day count summed from
 * its stored logs. The data callback sizes and fills tiles, and the view callback reports the
 * visible window and tells the RecyclerView's adapter when rows arrive. A scroll listener calls
 * onRangeChanged so tiles around the new window load as the user scrolls. The callbacks call
 * getAdapter() directly, so the RecyclerView needs an adapter before loads complete.
 */
package unnamed;

import androidx.recyclerview.widget.AsyncListUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInData;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;
import com.example.raccoon.dialogwidget.widget.db.CheckInLog;

import java.util.List;

import org.litepal.LitePal;

public class CheckInListAdapter extends AsyncListUtil<CheckInData> {

    public CheckInListAdapter(int pageSize,
                              final RecyclerView recyclerView,
                              final LinearLayoutManager manager,
                              final List<CheckInItem> checkInList) {
        super(
                CheckInData.class,
                pageSize,
                new DataCallback<CheckInData>() {

                    @Override
                    public int refreshData() {
                        // The size is read from the list at refresh time, so the list must not
                        // change length without a refresh, or fillData can index past its end.
                        return checkInList.size();
                    }

                    @Override
                    public void fillData(CheckInData[] items, int offset, int count) {
                        // The cast relies on AsyncListUtil creating items as a CheckInData array,
                        // from the class passed to super.
                        CheckInData[] dataItems = (CheckInData[]) items;
                        for (int i = 0; i < count; i++) {
                            // offset + i maps the tile slot back to its place in the whole list;
                            // for example, offset 20 and i 3 read item 23.
                            CheckInItem checkIn = checkInList.get(offset + i);
                            CheckInData checkInData = new CheckInData();
                            checkInData.setCheckInItem(checkIn);
                            // One database query per item, matching logs whose guid equals the
                            // item's uid.
                            List<CheckInLog> checkInLogs = LitePal.where("guid = ?", checkIn.getUid()).find(CheckInLog.class);
                            long checkInCount = 0;
                            for (CheckInLog checkInLog : checkInLogs) {
                                // The item's day count is the sum of what countOnes returns for
                                // each matching log's value.
                                checkInCount += PayResultActivity.Helpers.countOnes(checkInLog.getLog());
                            }
                            checkInData.setCheckInCountDay(checkInCount);
                            dataItems[i] = checkInData;
                        }
                    }
                },
                new ViewCallback() {

                    @Override
                    public void getItemRangeInto(int[] range) {
                        // AsyncListUtil loads tiles around this first-to-last visible range.
                        range[0] = manager.findFirstVisibleItemPosition();
                        range[1] = manager.findLastVisibleItemPosition();
                    }

                    @Override
                    public void onItemLoaded(int i) {
                       // Only the one loaded row is rebound.
                       recyclerView.getAdapter().notifyItemRangeChanged(i, 1, null);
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
    }
}
