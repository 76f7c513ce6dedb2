/*
 * Binds each finished check-in row by asking the shared CheckInListAdapter for the data at that
 * position, so that adapter owns both the rows and their count. This one only inflates
 * simple_checkin_card_item and fills its title and count text views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.CheckInData;

/**
 * Rows of the finished check-ins: title and check-in count, paged in by CheckInListAdapter. A row
 * not loaded yet stays blank until onItemLoaded rebinds it.
 */
public class FinishedCheckInAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    public final CheckInListAdapter list;

    public FinishedCheckInAdapter(CheckInListAdapter list) {
        this.list = list;
    }

    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_checkin_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
        // getItem can return null for a position. Both texts are then set to empty, so a recycled
        // holder drops the text of the row it showed before.
        CheckInData data = list.getItem(position);
        TextView title = holder.rootView.findViewById(R.id.check_in_title);
        TextView count = holder.rootView.findViewById(R.id.check_in_cumulative_text);
        title.setText(data == null ? "" : data.getCheckInItem().getTitle());
        // A count of 5 shows as 打卡：5次.
        count.setText(data == null ? "" : "打卡：" + data.getCheckInCountDay() + "次");
    }

    @Override
    public int getItemCount() {
        // The count comes from the list adapter, so both adapters always report the same size.
        return list.getItemCount();
    }
}
