/*
 * One row of an RSS feed list widget, bound to one RSSItem held in data and laid out with
 * feed_list_item. populateRssItem sizes and colours the title from the widget style and attaches
 * the item's link as a fill-in click intent on the row root. It shows a cached preview image with
 * rounded corners when allowed. Icon and title clicks are handed to a newly created
 * RssItemWidgetView item, and extra clicks are ignored.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.RSSItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class RssItemWidget extends AppWidgetListItem<RSSItem> {

    public RssItemWidget(Context context, AppWidget widget) {
        super(context, widget, R.layout.feed_list_item);
    }

    /**
     * Reads data throughout, so the RSSItem must be assigned before this runs.
     */
    public void populateRssItem() {
        final WidgetFeature widgetFeature = widget.getWidgetFeature();
        final WidgetStyle widgetStyle = widget.getWidgetStyle();

        // The style's font size is applied in sp, so it follows the user's text-scale setting.
        setTextViewTextSize(R.id.feed_item_title, TypedValue.COMPLEX_UNIT_SP,
                widgetStyle.getFontSize());
        setTextViewText(R.id.feed_item_title, data.getTitle());
        setTextColor(R.id.feed_item_title, widgetStyle.getFontColor());

        Intent fillIntent = new Intent();
        // The link travels under the URL_INTENT_KEY extra, so whatever handles the row click must
        // read that key.
        fillIntent.putExtra("URL_INTENT_KEY", data.getLink());
        fillClickIntent(R.id.feed_item_root, fillIntent);

        Bitmap bitmap = BitmapCache.loadBitmap(AppPaths.rssDir, data.getPreviewImg());
        // The avatar shows only when the cache returns a bitmap and getRssLoadImg() is 0. A cache
        // miss or any other setting hides it with GONE, so no space is kept for it.
        if (bitmap != null && widgetFeature.getRssLoadImg() == 0) {
            setViewVisibility(R.id.feed_item_avatar, View.VISIBLE);
            // The 4 dp corner radius is converted to pixels with the app context before rounding.
            setImageViewBitmap(R.id.feed_item_avatar,
                    PayResultActivity.Helpers.roundCornerBitmap(bitmap,
                            PayResultActivity.Helpers.dpToPx(App.appContext, 4.0f)));
        } else {
            setViewVisibility(R.id.feed_item_avatar, View.GONE);
        }
    }

    @Override
    public void onExtraClick(int action, Intent intent) {

    }

    @Override
    public void onIconClick(int action, Intent intent) {
        // A fresh item is created by class name on each click; if creation returns null, the click
        // is dropped.
        AppWidgetListItem<?> appWidgetListItem = FrameWorkWidget.createViewByClass(context, widget,
                RssItemWidgetView.class.getName());
        if (appWidgetListItem != null) {
            appWidgetListItem.onIconClick(action, intent);
        }
    }

    @Override
    public void onTitleClick(int action, Intent intent) {
        AppWidgetListItem<?> appWidgetListItem = FrameWorkWidget.createViewByClass(context, widget,
                RssItemWidgetView.class.getName());
        if (appWidgetListItem != null) {
            appWidgetListItem.onTitleClick(action, intent);
        }
    }
}
