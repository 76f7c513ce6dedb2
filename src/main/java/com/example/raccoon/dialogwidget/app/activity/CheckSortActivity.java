/*
 * Feeds ListSortActivity the check-in items to reorder, turning each CheckInItem into a row that
 * holds its title and database id.
 */
package com.example.raccoon.dialogwidget.app.activity;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.CheckInItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;

public class CheckSortActivity extends ListSortActivity {

    @Override
    public List<ItemAdapter.Item> buildItems(AppWidget widget) {
        // The widget argument is not used: every item CheckInItem.getList returns is listed, in
        // that order.
        List<CheckInItem> checkInItems = CheckInItem.getList();

        ArrayList<ItemAdapter.Item> items = new ArrayList<>(checkInItems.size());
        for (CheckInItem item : checkInItems) {
            ItemAdapter.Item sortItem = new ItemAdapter.Item();
            sortItem.title = item.getTitle();
            sortItem.id = item.getId();
            items.add(sortItem);
        }
        return items;
    }


    @Override
    public Class getTargetClass() {
        // Pairs with the ids set in buildItems, since both refer to CheckInItem rows.
        return CheckInItem.class;
    }
}
