/*
 * Feeds a list of RemoteViews to an adapter view, so the count and the items come straight from
 * that list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RemoteViews;

import java.util.List;

public class RemoteViewsAdapter extends BaseAdapter {
    /**
     * This list is read on every call, and this class never calls notifyDataSetChanged, so the
     * view is not told when the list changes.
     */
    public List<RemoteViews> views;

    public RemoteViewsAdapter(List<RemoteViews> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates this position's RemoteViews. A recycled row has this position's RemoteViews reapplied.
        if (convertView != null) {
            views.get(position).reapply(parent.getContext(), convertView);
        }
        return convertView == null
                ? views.get(position)
                    .apply(parent.getContext(), null)
                : convertView;
    }
}
