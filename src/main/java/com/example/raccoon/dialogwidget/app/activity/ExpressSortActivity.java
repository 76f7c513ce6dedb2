/*
 * Supplies the sortable list for express items to ListSortActivity. Each stored ExpressItem
 * becomes an ItemAdapter.Item titled by its remark and keyed by its id, in the order
 * ExpressItem.getList returns them.
 */
package com.example.raccoon.dialogwidget.app.activity;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;

public class ExpressSortActivity extends ListSortActivity {
    @Override
    public Class getTargetClass() {
        return ExpressItem.class;
    }

    @Override
    public List<ItemAdapter.Item> buildItems(AppWidget appWidget) {
        List<ExpressItem> list = ExpressItem.getList();
        // Sized to the source list, since exactly one entry is added per item.
        List<ItemAdapter.Item> items = new ArrayList<>(list.size());

        for (ExpressItem item : list) {
            ItemAdapter.Item i = new ItemAdapter.Item();
            i.title = item.getRemark();
            i.id = item.getId();
            items.add(i);
        }
        return items;
    }

}
