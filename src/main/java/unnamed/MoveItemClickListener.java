/*
 * When clicked, moves one item from the activity's available list to its selected list and
 * refreshes both adapters.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.QuickStartEditActivity;

public class MoveItemClickListener implements View.OnClickListener {
  public final QuickStartEditActivity.AvailableAdapter holder;
  public final int position;

  public MoveItemClickListener(QuickStartEditActivity.AvailableAdapter holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    // When the selected list is empty, this only shows a toast and moves nothing.
    if (holder.activity.selectedItems.size() < 1) {
      holder.activity.showToast("至少保留一个功能项");
    } else {
      // The item is read by position before it is removed, because removal shifts later items
      // down.
      holder.activity.selectedItems.add(holder.activity.availableItems.get(position));
      holder.activity.availableItems.remove(position);
      holder.activity.availableAdapter.notifyDataSetChanged();
      holder.activity.selectedAdapter.notifyDataSetChanged();
    }
  }
}
