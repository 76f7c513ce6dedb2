/*
 * Renders one quick-start shortcut as a row in an app widget list and handles clicks on it.
 * updateViews fills the row from data and the widget style, then attaches a fill-in intent that
 * carries the item under the QUICK_START_ITEM_DATA key. onIconClick reads the item back from that
 * key and opens DrawboardActivity with it. Title clicks do nothing, and extra clicks open the
 * designer for the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class QuickStartRemoteView extends AppWidgetListItem<QuickStartItem> {

    public QuickStartRemoteView(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.item_shortcut);
    }

    public void updateViews() {
        final WidgetStyle widgetStyle = widget.getWidgetStyle();
        setTextViewText(R.id.item_shortcut_title, data.title);
        // A quick-icon-show value of 0 shows the title. Any other value hides it with GONE, so it
        // takes no layout space.
        if(widgetStyle.getQuickIconShow()==0){
            setViewVisibility(R.id.item_shortcut_title, View.VISIBLE);
        }else{
            setViewVisibility(R.id.item_shortcut_title, View.GONE);
        }
        setTextColor(R.id.item_shortcut_title, widgetStyle.getFontColor());
        setImageViewResource(R.id.item_shortcut_image, data.iconRes);
        // The style's icon size goes through dpToPx and is applied as equal padding on all four
        // sides of the image.
        int padding = PayResultActivity.Helpers.dpToPx(context, widgetStyle.getQuickIconSize());
        setViewPadding(R.id.item_shortcut_image, padding, padding, padding, padding);

        Intent shortcutClickIntent = new Intent();
        // data must be Parcelable for this cast to succeed, and onIconClick reads the item back
        // under this same key.
        shortcutClickIntent.putExtra("QUICK_START_ITEM_DATA", (Parcelable) data);
        fillClickIntent(R.id.popup_item_root, shortcutClickIntent);
    }



    @Override
    public void onTitleClick(int action, Intent intent) {

    }

    @Override
    public void onIconClick(int action, Intent intent) {
        if (intent != null) {
            QuickStartItem shortcutItem = intent.getParcelableExtra("QUICK_START_ITEM_DATA");
            int defaultFlag = DrawboardActivity.DEFAULT_FLAG;
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            Intent shortcutValueIntent = new Intent(App.appContext, DrawboardActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("QUICK_START_ITEM_DATA", shortcutItem)
                    .putExtra("type", 1);
            App.appContext.startActivity(shortcutValueIntent);
        }
    }

    @Override
    public void onExtraClick(int action, Intent intent) {
        openDesigner(widget);
    }
}
