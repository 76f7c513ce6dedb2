/*
 * Builds preview and live views of a notification-list widget. Each overload turns a map of
 * WidgetCardItem into NotificationRemoteViews rows, in the order given by
 * WidgetListFactory.sortByTime. It sets those rows on the root's scroll_list ListView through a
 * RemoteViewsAdapter. The preview path starts from a fresh AppWidget made by Helpers, recolours
 * its style and fills the map with two sample items. The live path uses the given AppWidget and
 * its default root builder.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * createView() renders a fixed two-item list; createView(AppWidget) lists whatever
 * WidgetListFactory.cachedItems holds when it is called.
 */
public class MessageListWidget implements WidgetViewFactory
{
    @Override
    public View createView()
    {
        // The style is recoloured before the root and every row are built from this appWidget.
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);

        WidgetStyle widgetStyle = appWidget.getWidgetStyle();

        widgetStyle.setNotificationIconColor("#f44336");
        widgetStyle.setBubbleColor("#00FFFFFF");
        widgetStyle.setFontColor("#FFFFFF");

        // Each key is the package name plus "/1" or "/2", and the same string is passed as the
        // item's first argument, so a key and its item id match.
        ConcurrentHashMap<String,WidgetCardItem> items = new ConcurrentHashMap<>();
        ArrayList<RemoteViews> views = new ArrayList<>();

        Resources resources = App.appContext.getResources();

        String pkgName = App.appContext.getPackageName();

        items.put(
                pkgName + "/1"
                ,
                new WidgetCardItem(
                        pkgName + "/1"
                        ,App.appContext.getPackageName()
                        ,"饱了么"
                        ,"你的外卖正在配送中"
                        ,BitmapUtil.toBitmap(resources.getDrawable(R.drawable.meituan))
                        ,null
                        , StringHelper.currentTime()
                )
        );

        items.put(
                pkgName + "/2"
                ,
                new WidgetCardItem(
                        pkgName + "/2"
                        ,App.appContext.getPackageName()
                        ,"短信"
                        ,"您尾号为43432卡某年某日进账10000..."
                        ,BitmapUtil.toBitmap(resources.getDrawable(R.drawable.sms))
                        ,null
                        , StringHelper.currentTime()
                )
        );

        //主界面
        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteView(
                appWidget
                , true
        );

        //设置通知item
        for (WidgetCardItem item :
                (ArrayList<WidgetCardItem>) WidgetListFactory.sortByTime(items))
        {
            // Each item gets its own NotificationRemoteViews; data is set before populateViews runs,
            // and only then is the view added.
            NotificationRemoteViews notificationRemoteViews =
                    new NotificationRemoteViews(App.appContext, appWidget);

            // Only createView() sets preview; createView(AppWidget) leaves the field at its default.
            notificationRemoteViews.preview = true;

            notificationRemoteViews.data = item;

            notificationRemoteViews.populateViews();

            views.add(notificationRemoteViews);
        }
        //填充列表
        ListView listView = remoteView.findViewById(R.id.scroll_list);
        // The adapter receives rows that are already populated; the list shows them in the sorted
        // order.
        RemoteViewsAdapter adapter = new RemoteViewsAdapter(views);
        listView.setAdapter(adapter);

        // The whole preview is drawn at 90% in both axes around its pivot; createView(AppWidget)
        // does not scale.
        remoteView.setScaleY(0.9f);
        remoteView.setScaleX(0.9f);

        return remoteView;
    }

    @Override
    public View createView(AppWidget appWidget)
    {
        View baseRemoteView = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);

        ArrayList<RemoteViews> views = new ArrayList<>();

        for (WidgetCardItem item :
                (ArrayList<WidgetCardItem>) (ArrayList) WidgetListFactory.sortByTime(WidgetListFactory.cachedItems))
        {
            NotificationRemoteViews notificationRemoteViews =
                    new NotificationRemoteViews(App.appContext, appWidget);

            notificationRemoteViews.data = item;

            notificationRemoteViews.populateViews();

            views.add(notificationRemoteViews);
        }

        //填充列表
        ListView listView = baseRemoteView.findViewById(R.id.scroll_list);
        // Rows are built from the cache as it stands now, so later cache changes need another
        // createView(AppWidget) call.
        RemoteViewsAdapter adapter = new RemoteViewsAdapter(views);
        listView.setAdapter(adapter);

        return baseRemoteView;
    }
}
