/*
 * Builds the express-tracking widget view in two modes. createView() renders a sample with a brown
 * bubble, white text and two hard-coded entries, scaled to 90%. createView(AppWidget) renders the
 * real widget from the stored ExpressItem list. Both paths turn each item into an ExpressListItem,
 * call bindData, collect the results as RemoteViews and hand that list to a RemoteViewsAdapter on
 * the widget's ListView.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ExpressItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;
import java.util.List;

public class ExpressWidgetPreview implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle style = appWidget.getWidgetStyle();
        // The colors are set on the new appWidget's style before its view is built from that
        // appWidget.
        style.setBubbleColor("#a1887f");
        style.setFontColor("#ffffff");
        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        ArrayList<RemoteViews> views = new ArrayList<>();
        ArrayList<ExpressItem> items = new ArrayList<>();
        items.add(new ExpressItem().setRemark("一箱干脆面").setNum("sf12138"));
        items.add(new ExpressItem().setRemark("一箱冰阔落").setNum("sf12345"));
        for (ExpressItem item : items) {
            ExpressListItem expressItem = new ExpressListItem(App.appContext, appWidget);
            // preview is set before bindData so these entries are bound as sample data; the live
            // path in createView(AppWidget) never sets it.
            expressItem.preview = true;
            expressItem.data = item;
            expressItem.bindData();
            views.add(expressItem);
        }
        ListView view = remoteView.findViewById(R.id.express_base_list_express_entry);
        view.setAdapter(new RemoteViewsAdapter(views));
        // Scaling by 0.9 on both axes shrinks the sample around its pivot, which by default is the
        // view's center.
        remoteView.setScaleY(0.9f);
        remoteView.setScaleX(0.9f);
        return remoteView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
        ArrayList<RemoteViews> views = new ArrayList<>();
        appWidget.getWidgetFeature();
        // Entries come from ExpressItem.getList() rather than from the appWidget, and an empty
        // list leaves the ListView with no rows.
        List<ExpressItem> list = ExpressItem.getList();
        for (ExpressItem item : list) {
            ExpressListItem expressItem = new ExpressListItem(App.appContext, appWidget);
            expressItem.data = item;
            expressItem.bindData();
            views.add(expressItem);
        }
        ListView view = remoteView.findViewById(R.id.express_base_list_express_entry);
        view.setAdapter(new RemoteViewsAdapter(views));
        return remoteView;
    }
}
