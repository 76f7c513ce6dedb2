/*
 * Builds RSS widget preview views by rendering the widget layout and filling its list view with
 * one RssItemWidgetView per item through a RemoteViewsAdapter. The no-argument version uses a
 * sample white-bubble widget with two fixed items dated now, flags each item as preview and scales
 * the result to 90%. The widget version loads the items for its feature and, when there are none,
 * shows one placeholder saying the widget is not configured.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RssWidgetPreview implements WidgetViewFactory {

    @Override
    public View createView() {
        final AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        appWidget.getWidgetStyle().setBubbleColor("#FFFFFF");
        final View view = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        final ArrayList<RemoteViews> rvs = new ArrayList<>();
        List<RSSItem> items = new ArrayList<>();
        items.add(new RSSItem().setTitle("会话微件V3.9.6_20200422发布更新").setPubDateTime(new Date().getTime()).setRssTitle("会话微件"));
        items.add(new RSSItem().setTitle("会话微件V3.9.5_20200401发布更新").setPubDateTime(new Date().getTime()).setRssTitle("会话微件"));
        // Each item view is filled by populateViews before it joins the list the adapter shows.
        for (RSSItem item : items) {
            final RssItemWidgetView itemWidgetView = new RssItemWidgetView(App.appContext, appWidget);
            itemWidgetView.preview = true;
            itemWidgetView.data = item;
            itemWidgetView.populateViews();
            rvs.add(itemWidgetView);
        }
        ((ListView) view.findViewById(R.id.lv_rss_item)).setAdapter(new RemoteViewsAdapter(rvs));
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(AppWidget appWidget) {
        final View view = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
        final ArrayList<RemoteViews> rvs = new ArrayList<>();
        List<RSSItem> items = (ArrayList<RSSItem>) RssItemsRemoteFactory.queryItems(appWidget.getWidgetFeature());
        // An empty query result gets a single placeholder item so the list is not blank.
        if (items.size() == 0) {
            RSSItem tmp = new RSSItem();
            tmp.setTitle("当前RSS小部件未配置");
            tmp.setRssTitle("会话微件");
            tmp.setPubDateTime(new Date().getTime());
            items.add(tmp);
        }
        for (RSSItem item : items) {
            final RssItemWidgetView itemWidgetView = new RssItemWidgetView(App.appContext, appWidget);
            // Unlike the sample preview, these item views keep preview at its default.
            itemWidgetView.data = item;
            itemWidgetView.populateViews();
            rvs.add(itemWidgetView);
        }
        ((ListView) view.findViewById(R.id.lv_rss_item)).setAdapter(new RemoteViewsAdapter(rvs));
        return view;
    }
}
