/*
 * Builds list-widget views in two ways. createView() renders a fresh AppWidget with two fixed
 * sample rows, scaled down. createView(AppWidget) renders a given widget's stored time items. Both
 * wrap each item in a TimeListItemView, fill it with refreshViews, and hand the rows to the
 * wm_daylist ListView through a RemoteViewsAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TimeListItem;

import java.util.ArrayList;
import java.util.List;

public class ListPreviewProvider implements WidgetViewFactory {

    @Override
    public View createView() {
        //返回一个AppWidget
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        //创建一个自定义样式的列表View
        View widgetView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        ArrayList<RemoteViews> views = new ArrayList<>();
        //设置数据
        ArrayList<TimeListItem> itemArrayList = new ArrayList<>();
        itemArrayList.add(new TimeListItem().setTitle("距离2021年").
                setTarget(1609430400000L));

        itemArrayList.add(new TimeListItem().setTitle("在一起").
                setTarget(1570723200000L));

        // Each row gets its own TimeListItemView tied to the same appWidget. data is set before
        // refreshViews, which fills the row.
        for (TimeListItem item : itemArrayList) {
            TimeListItemView itemView = new TimeListItemView(App.appContext, appWidget);
            // Marked as a preview row only in this sample; the stored-data preview leaves preview
            // as it is.
            itemView.preview = true;
            itemView.data = item;
            //填充
            itemView.refreshViews();
            views.add(itemView);
        }
        ListView listView = widgetView.findViewById(R.id.wm_daylist);
        listView.setAdapter(new RemoteViewsAdapter(views));
        // Scaling both axes by 0.9 shrinks the sample to 90% of its laid-out size around the
        // view's pivot, which defaults to its center.
        widgetView.setScaleY(0.9f);
        widgetView.setScaleX(0.9f);
        return widgetView;
    }

    //用于显示预览
    @Override
    public View createView(AppWidget appWidget) {
        //创建一个默认样式的列表View
        View widgetView = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
        //获取储存数据
        ArrayList<RemoteViews> views = new ArrayList<>();
        // Rows come from the widget's saved feature. An empty list gives an empty ListView, and
        // unlike the sample, this view is left at full scale.
        List<TimeListItem> items = TimeListWidgetFactory.loadTimeItems(appWidget.getWidgetFeature());
        for (TimeListItem item : items) {
            TimeListItemView itemView = new TimeListItemView(App.appContext, appWidget);
            itemView.data = item;
            //填充
            itemView.refreshViews();
            views.add(itemView);
        }
        ListView listView = widgetView.findViewById(R.id.wm_daylist);
        listView.setAdapter(new RemoteViewsAdapter(views));
        return widgetView;
    }
}
