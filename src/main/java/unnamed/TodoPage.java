package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TodoPage implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setChatContent("购物清单");

        View rv = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);

        ArrayList<RemoteViews> views = new ArrayList<>();

        List<ToDoItem> items = new ArrayList<>();

        ToDoItem item = new ToDoItem();
        item.setCreateTime(new Date().getTime());
        item.setTitle("牛奶");
        items.add(item);

        item = new ToDoItem();
        item.setCreateTime(new Date().getTime());
        item.setTitle("阔落");
        item.setStatus(2);
        items.add(item);

        for (ToDoItem i: items){
            ToDoItemWidget widget1 = new ToDoItemWidget(App.appContext, widget);
            // Rows are flagged as preview only here, and the stored-data path leaves this flag
            // unset.
            widget1.preview = true;
            widget1.data = i;
            widget1.updateViews();
            views.add(widget1);
        }

        ListView listView = rv.findViewById(R.id.wm_todo_list);
        RemoteViewsAdapter adapter = new RemoteViewsAdapter(views);
        listView.setAdapter(adapter );

        rv.setScaleY(0.9f);
        rv.setScaleX(0.9f);
        return rv;
    }

    @Override
    public View createView(AppWidget widget) {
        View rv =  PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
        ArrayList<RemoteViews> views = new ArrayList<>();

        for (ToDoItem item: ToDoItem.getList(widget.getWidgetFeature().getTodoId())){
            ToDoItemWidget widget1 = new ToDoItemWidget(App.appContext, widget);
            widget1.data = item;
            widget1.updateViews();
            views.add(widget1);
        }

        ListView listView = rv.findViewById(R.id.wm_todo_list);
        RemoteViewsAdapter adapter = new RemoteViewsAdapter(views);
        listView.setAdapter(adapter );
        return rv;
    }
}
