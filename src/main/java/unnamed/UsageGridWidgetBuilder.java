/*
 * Builds grid views of app usage items in two modes. createView() makes a sample: it sets bubble
 * and font colors, builds the usage list from the launcher apps, wraps each entry in a
 * ListItemWidgetViews marked preview, and scales the result to 90%. createView(AppWidget) loads
 * the stored usage for a real widget and binds each item without scaling. Both look up the
 * GridView that matches the style's column count and give it a RemoteViewsAdapter over the item
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.AppUsageInfo;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.remoteview.list.UsageStatusView;

import java.util.ArrayList;
import java.util.List;

public class UsageGridWidgetBuilder implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle style = appWidget.getWidgetStyle();
        style.setBubbleColor("#FFFFFF");
        style.setFontColor("#607d8b");
        List<AppUsageInfo> usageList = AppUsageRemoteViewsFactory.buildUsageList(appWidget,
                PayResultActivity.Helpers.getLauncherApps());
        List<RemoteViews> rvList = new ArrayList<>();
        for (AppUsageInfo appUsageInfo : usageList) {
            ListItemWidgetViews listItemWidgetViews = new ListItemWidgetViews(App.appContext, appWidget);
            // Only the preview sets preview. The live path in createView(AppWidget) leaves it at
            // its default.
            listItemWidgetViews.preview = true;
            listItemWidgetViews.data = appUsageInfo;
            listItemWidgetViews.bindData();
            rvList.add(listItemWidgetViews);
        }
        View view = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        // The grid id depends on getUsageColNum. If no view with that id exists in the layout
        // built above, findViewById returns null and setAdapter throws.
        GridView gridView = view.findViewById(UsageStatusView.getUsageColumnViewId(style.getUsageColNum()));
        gridView.setAdapter(new RemoteViewsAdapter(rvList));
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }
    
    @Override
    public View createView(AppWidget appWidget) {
        List<RemoteViews> widgetList = new ArrayList<>();
        // loadAppUsage gives the usage for this widget, unlike the sample's buildUsageList over
        // launcher apps. An empty list leaves the grid with no items.
        List<AppUsageInfo> usageList = AppUsageRemoteViewsFactory.loadAppUsage(appWidget);
        for (AppUsageInfo appUsageInfo : usageList) {
            ListItemWidgetViews listItemWidgetViews = new ListItemWidgetViews(App.appContext, appWidget);
            listItemWidgetViews.data = appUsageInfo;
            listItemWidgetViews.bindData();
            widgetList.add(listItemWidgetViews);
        }
        // This path uses the default builder, unlike the sample's buildWidgetRemoteView(appWidget,
        // true), and it does not scale the view.
        View view = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
        GridView gridView = view.findViewById(UsageStatusView
                .getUsageColumnViewId(appWidget.getWidgetStyle().getUsageColNum()));
        gridView.setAdapter(new RemoteViewsAdapter(widgetList));
        return view;
    }
}
