/*
 * Builds views of the RSS dialog widget: createView() renders a fixed preview with a sample style
 * and two sample items, while createView(AppWidget) renders a given widget's stored items. Both
 * wrap each item in an RssItemWidget row and hand the rows to a RemoteViewsAdapter on the
 * lv_rss_item list.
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
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;
import java.util.Date;

public class WidgetPreviewFactory implements WidgetViewFactory {

	@Override
	public View createView() {
		AppWidget demoWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
		WidgetStyle widgetStyle = demoWidget.getWidgetStyle();
		// Sample colors are set on the style before the view is built, so the preview renders with
		// them.
		widgetStyle.setBubbleColor("#795548");
		widgetStyle.setFontColor("#FFFFFF");
		View DialogView = PayResultActivity.Helpers.buildWidgetRemoteView(demoWidget, true);

		ArrayList<RemoteViews> RemoteViews = new ArrayList<>();
		ArrayList<RSSItem> rssItems = new ArrayList<>();
		ListView listView = DialogView.findViewById(R.id.lv_rss_item);
		rssItems.add(new RSSItem().setTitle("会话微件V3.9.6_20200422发布更新").setPubDateTime(new Date().getTime()).setRssTitle("会话微件"));
		rssItems.add(new RSSItem().setTitle("会话微件V3.9.5_20200401发布更新").setPubDateTime(new Date().getTime()).setRssTitle("会话微件"));
		for (RSSItem item : rssItems) {
			RssItemWidget remoteView = new RssItemWidget(App.appContext, demoWidget);
			// Marks the row as a preview, which the stored-widget path leaves unset.
			remoteView.preview = true;
			remoteView.data = item;
			remoteView.populateRssItem();
			RemoteViews.add(remoteView);
		}
		listView.setAdapter(new RemoteViewsAdapter(RemoteViews));
		// Shrinks the preview to 90% in both directions.
		DialogView.setScaleY(0.9f);
		DialogView.setScaleX(0.9f);
		return DialogView;
	}
	@Override
	public View createView(AppWidget appWidget) {
		View remoteView = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
		ArrayList<RemoteViews> RemoteViews = new ArrayList<>();
		// Rows come from the items queried for this widget's feature, and an empty result leaves
		// the list without rows.
		for (RSSItem item : RssItemsRemoteFactory.queryItems(appWidget.getWidgetFeature())) {
			RssItemWidget remoteView1 = new RssItemWidget(App.appContext, appWidget);
			remoteView1.data = item;
			remoteView1.populateRssItem();
			RemoteViews.add(remoteView1);
		}
		((ListView) remoteView.findViewById(R.id.lv_rss_item)).setAdapter(new RemoteViewsAdapter(RemoteViews));
		return remoteView;
	}
}
