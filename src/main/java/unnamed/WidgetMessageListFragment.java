/*
 * Lists widget types from the same group as the requested one. onCreate reads groupId and the
 * designAppWidget parcelable from the arguments. It maps groupId through WidgetType.fromType and
 * keeps every WidgetType whose type matches, in the order of values(). initData needs both that
 * list and the RecyclerView found in initViews to attach a layout manager and a
 * WidgetTypePickerAdapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

import java.util.ArrayList;
import java.util.List;

public class WidgetMessageListFragment extends BaseFragment {


    public List<WidgetType> items;
    public AppWidget widget;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.widget_message_list_fragment;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.widget_message_recycle);
    }

    @Override
    public void handleClick(View v) {

    }

    @Override
    public void initData() {

        // A one-span grid lays the rows out as a plain vertical list.
        LinearLayoutManager manager = new GridLayoutManager(getContext(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        final ScrollLoadingList loadingList = new ScrollLoadingList(2, recyclerView, items);
        recyclerView.setAdapter(new WidgetTypePickerAdapter(items, widget, loadingList));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present; otherwise getArguments() is null and this line throws.
        int groupId = getArguments().getInt("groupId");
        widget = getArguments().getParcelable("designAppWidget");
        // Example: if fromType(groupId).type is 3, the loop below keeps every constant whose type
        // is 3.
        int type = WidgetType.fromType(groupId).type;

        List<WidgetType> list = new ArrayList<>();
        for (WidgetType value : WidgetType.values()) {
            if (value.type == type) {
                list.add(value);
            }
        }

        items = list;

    }

}
