/*
 * Backs a ListView with the to-do items stored under one widget's to-do id, read from the LitePal
 * database. The constructor loads the items only when that id is non-empty. loadItems replaces the
 * list and switches between the list and an empty-state text view. In each row the user can mark
 * an item finished, which writes the new status straight to the database. The user can also delete
 * an item, which reloads the list, redraws the adapter and pushes a widget update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ToDoListAdapter extends BaseAdapter {
    public List<ToDoItem> items = new ArrayList<>();
    public ListView listView;
    public TextView emptyView;
    public AppWidget appWidget;

    public ToDoListAdapter(ListView listView, TextView emptyView, AppWidget appWidget) {
        this.listView = listView;
        this.emptyView = emptyView;
        this.appWidget = appWidget;
        // With an empty id the list stays empty, and neither view's visibility is changed here.
        if (!TextUtils.isEmpty(appWidget.getWidgetFeature().getTodoId())) {
            loadItems(appWidget.getWidgetFeature().getTodoId());
        }
    }

    public void loadItems(String guid) {

        // Replaces the list object rather than filling it, so an earlier reference to items does
        // not see later loads.
        items = LitePal.where(
                "guid = ? ", guid)
                .find(ToDoItem.class);
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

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
        // Positions serve as ids, so an id is not stable across reloads.
        return position;
    }

    /**
     * Shared by every row; formats creation times as year, month and day.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ToDoItem item = items.get(position);

        // A new row is inflated on each call, and convertView is not reused.
        View view = View.inflate(parent.getContext(), R.layout.view_todo_list_item_widget, null);
        final CheckBox checkBox = view.findViewById(R.id.ck_finished);
        checkBox.setTag(item.getId());
        // status 2 = finished, 1 = unfinished
        checkBox.setChecked(item.getStatus() == 2);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores 2 and unchecking stores 1, which matches the mapping used for
                // the initial checked state.
                item.setStatus(isChecked ? 2 :
                        1);
                item.update(item.getId());
            }
        });
        ImageButton deleteBtn = view.findViewById(R.id.btn_delete);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.delete();
                // Reloading by the deleted item's guid refreshes the list, and it shows the empty
                // view if that was the last item.
                loadItems(item.getGuid());
                notifyDataSetChanged();
                FrameWorkWidget.sendRemoteViewUpdate(appWidget);

            }
        });
        TextView todoTitleText = view.findViewById(R.id.txt_todo_title);
        todoTitleText.setText(item.getTitle());
        TextView tagText = view.findViewById(R.id.txt_tag);
        String dateStr = dateFormat.format(item.getCreateTime());
        tagText.setText(StringHelper.newBuilder("创建于")
                .append(dateStr).toString());
        return view;

    }

}
