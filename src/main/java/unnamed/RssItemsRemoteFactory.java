/*
 * Feeds an RSS collection widget. queryItems splits the feature's stored link list, reports and
 * blanks links that are not network URLs, gathers the saved RSSItem rows for each link from
 * LitePal and sorts them newest first. loadData stores that result in items, which getDataCount
 * and getItemView read; until loadData runs, items is empty. The constructor creates the RSS
 * directory if it is missing.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

public class RssItemsRemoteFactory extends AppWidgetRemoteViewsFactory {
    public List<RSSItem> items = new ArrayList<>();

    public RssItemsRemoteFactory(Intent intent) {
        super(intent);
        File rssDir = new File(AppPaths.rssDir);
        if (!rssDir.exists()) {
            rssDir.mkdirs();
        }
    }

    public static List<RSSItem> queryItems(WidgetFeature feature) {
        if (!TextUtils.isEmpty(feature.getRssLink())) {
            //rss地址
            List<String> rssLink = Arrays.asList(feature.getRssLink().split("/#,,#/"));
            if (rssLink.size() != 0) {
                for (int i = 0; i < rssLink.size(); i++) {
                    String link = rssLink.get(i);
                    if (!URLUtil.isNetworkUrl(link)) {
                        FrameWorkWidget.sendToast(link + "\n地址填写有误");
                        // The bad link is replaced in place rather than removed, which keeps the
                        // list size and the loop's indices intact.
                        rssLink.set(i, "");
                    }
                }
            }
            ArrayList<RSSItem> query = new ArrayList<>();
            //rss地址
            for (String link : rssLink) {
                query.addAll(LitePal.where("rssLink = ?", link).find(RSSItem.class));
            }
            ArrayList<RSSItem> rssItems = new ArrayList<>(query);

            //按发布时间由新到旧排序
            Collections.sort(rssItems, new Comparator() {
                @Override
                public int compare(Object itemA, Object itemB) {
                    RSSItem rssItemA = (RSSItem) itemA;
                    RSSItem rssItemB = (RSSItem) itemB;
                    Long timeA = rssItemA.getPubDateTime();
                    long timeB = rssItemB.getPubDateTime();
                    // Comparing B to A sorts in descending order. With A at 200 and B at 100, the
                    // result is negative, so A, the newer item, comes first.
                    return Long.valueOf(timeB).compareTo(timeA);
                }
            });
            return rssItems;
        } else {
            // An empty link setting shows a toast and returns an empty list, so the widget has no
            // rows.
            FrameWorkWidget.sendToast("未添加RSS源");
            return new ArrayList<>();
        }

    }

    @Override
    public void loadData() {
        items = queryItems(widget.getWidgetFeature());
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public RemoteViews getItemView(int position) {
        RssItemWidget itemWidget = new RssItemWidget(App.appContext, widget);
        // position must be below items.size(), or get throws IndexOutOfBoundsException.
        itemWidget.data = items.get(position);
        itemWidget.populateRssItem();
        return itemWidget;
    }

}
