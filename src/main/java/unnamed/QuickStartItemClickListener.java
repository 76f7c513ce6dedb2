/*
 * Click handler for one selected quick-start item. It moves the item at its fixed position from
 * the activity's selected list to the end of the available list. It then refreshes both adapters
 * and logs every available title.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.QuickStartEditActivity;

public class QuickStartItemClickListener implements View.OnClickListener {

    public final QuickStartEditActivity.SelectedAdapter host;
    public final int position;

    public QuickStartItemClickListener(QuickStartEditActivity.SelectedAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        QuickStartEditActivity activity = host.activity;
        // 移动数据
        activity.availableItems.add(activity.selectedItems
                .get(position));
        activity.selectedItems.remove(position);
        // 更新界面
        activity.availableAdapter.notifyDataSetChanged();
        activity.selectedAdapter.notifyDataSetChanged();

        // Logs the whole available list after each move.
        for (QuickStartItem item : activity.availableItems) {
            Logger.INSTANCE.log(item.title);
        }
    }
}
