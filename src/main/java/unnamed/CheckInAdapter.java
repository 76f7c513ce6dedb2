/*
 * Feeds an AdapterView with check-in calendar cells built from a list of CheckInCalendarItem. Each
 * cell shows the day and, under it, the lunar-day label. getView restyles the cell with a check
 * mark, a colour and a replacement label when the item is checked in or is the start day.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.bean.CheckInCalendarItem;

import java.util.List;

public class CheckInAdapter extends BaseAdapter {

    public List<CheckInCalendarItem> items;

    public CheckInAdapter(List<CheckInCalendarItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckInCalendarItem item = items.get(position);
        // A new view is inflated on every call and convertView is not reused, so no colour or
        // visibility from an earlier cell carries over.
        View view = View.inflate(parent.getContext(), R.layout.b_res, null);
        TextView mTvDay = view.findViewById(R.id.tv_day);
        TextView mTvFlag = view.findViewById(R.id.tv_flag);
        ImageView mIvCheck = view.findViewById(R.id.iv_check);

        // The check mark is hidden by default and shown only by one of the two branches below.
        mIvCheck.setVisibility(View.GONE);
        mTvFlag.setText(item.getLunarDay());
        mTvDay.setText(item.getDay());

        if (item.isCheckIn()) {
            mIvCheck.setVisibility(View.VISIBLE);
            int color = parent.getResources()
                    .getColor(R.color.color_app_basic2);
            mTvDay.setTextColor(color);
            mTvFlag.setTextColor(color);
            mTvFlag.setText("已打卡");
        }

        // This branch runs after the check-in branch, so an item that is both checked in and the
        // start shows the auxiliary colour and the "开始" label.
        if (item.isStart()) {
            mIvCheck.setVisibility(View.VISIBLE);
            int color = parent.getResources()
                    .getColor(R.color.color_app_auxiliary2);
            mTvDay.setTextColor(color);
            mTvFlag.setTextColor(color);
            mTvFlag.setText("开始");
        }

        return view;
    }
}
