package unnamed;

import android.content.Intent;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;

import java.util.ArrayList;
import java.util.List;

public class TodoWidgetFactory extends AppWidgetRemoteViewsFactory {
    /**
     * Starts empty, so getCount returns 0 before the first load.
     */
    public List<ToDoItem> todoItems = new ArrayList<>();

    public TodoWidgetFactory(Intent intent) {
        super(intent);
    }

    @Override
    public void loadData() {
        todoItems = ToDoItem.getList(widget.getWidgetFeature().getTodoId());
    }

    @Override
    public int getDataCount() {
        return todoItems.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        // A fresh row is built for each request from the current widget record and that position's
        // item.
        ToDoItemWidget todoItemWidget = new ToDoItemWidget(App.appContext, widget);
        todoItemWidget.data = todoItems.get(position);
        todoItemWidget.updateViews();
        return todoItemWidget;
    }
}
