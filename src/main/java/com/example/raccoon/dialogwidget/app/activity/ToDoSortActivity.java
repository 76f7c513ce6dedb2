package com.example.raccoon.dialogwidget.app.activity;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemAdapter;

public class ToDoSortActivity extends ListSortActivity {

    @Override
    public List<ItemAdapter.Item> buildItems(AppWidget appWidget) {
        // Expects appWidget and its WidgetFeature to be non-null. Item order follows the list that
        // getList returns, and an empty list gives an empty result.
        List<ToDoItem> toDoItemList = ToDoItem.getList(
                appWidget.getWidgetFeature().getTodoId());

        List<ItemAdapter.Item> itemList = new ArrayList<>(toDoItemList.size());

        for (ToDoItem aToDoItem : toDoItemList) {
            ItemAdapter.Item anItem = new ItemAdapter.Item();

            anItem.title = aToDoItem.getTitle();
            anItem.id = aToDoItem.getId();

            itemList.add(anItem);
        }
        return itemList;
    }

    @Override
    public Class getTargetClass() {
        return ToDoItem.class;
    }

}
