/*
 * Renders one goal-tracking list item from a TargetData and the widget's WidgetStyle, and handles
 * its clicks. refreshViews fills the title, encouragement, progress and percentage texts, tints
 * the texts and the medal icon with the font color, shows one of five colored progress bars, and
 * puts the TargetItem into the root's click intent. An icon click opens TargetActionActivity with
 * the incoming intent. An extra click finishes any open WidgetDesignActivity and starts a new one
 * for the widget carried in the intent.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.TargetActionActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;

public class TargetWidgetBuilder
        extends AppWidgetListItem<TargetData> {
    public TargetWidgetBuilder(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.rv_item_target_widget);
    }
    
    public void refreshViews() {
        WidgetStyle style = widget.getWidgetStyle();
        // data must be set before this runs; it is used without a null check.
        TargetItem targetItem = data.getTargetItem();
        setStatusBadge(style.getBubbleColor(), style.getRoundRadius());
        setTextViewText(R.id.rv_target_tip, targetItem.getEncourage());
        // With current 3, target 10 and unit "km", the text after the label is "3/10 km".
        setTextViewText(R.id.rv_target_detail, String
                .format("进度：%d/%d %s", data.getCurrentNum(), targetItem.getTargetNum(), targetItem.getUnit()));
        setTextViewText(R.id.rv_target_title, targetItem.getTitle());
        // %% prints a literal percent sign, so a progress of 40 ends in "40%".
        setTextViewText(R.id.rv_target_percent, String.format("已完成：%d%%", data.getProgress()));
        setTextColor(R.id.rv_target_tip, style.getFontColor());
        setTextColor(R.id.rv_target_detail, style.getFontColor());
        setTextColor(R.id.rv_target_title, style.getFontColor());
        setTextColor(R.id.rv_target_percent, style.getFontColor());
        setTintedDrawable(R.id.img_target_status, R.drawable.icon_medal, style.getFontColor());
        // applyVisibility shows only the bar that matches the style's color index and returns that
        // bar's id. The progress is set on it with a max of 100, and false keeps the bar
        // determinate.
        setProgressBar(ThemeColor.applyVisibility(this, style.getProgressBarColor()),
                100, data.getProgress(), false);
        Intent extraIntent = new Intent();
        extraIntent.putExtra("TARGET_ITEM_DATA", targetItem);
        // The root's fill-in intent carries the TargetItem under the key TARGET_ITEM_DATA.
        fillClickIntent(R.id.rv_target_root, extraIntent);
    }
    
    @Override
    public void onIconClick(int viewId, Intent intent) {
        if (intent != null) {
            SimpleDateFormat format = TargetActionActivity.dateFormat;
            // The incoming intent is reused with its extras and pointed at TargetActionActivity.
            // NEW_TASK is needed to start from the application context, and setFlags replaces any
            // flags the intent already had.
            intent.setClass(App.appContext, TargetActionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(intent);
        } else {
            // A null intent only shows a toast.
            FrameWorkWidget.sendToast("数据传递失败");
        }
    }
    
    @Override
    public void onTitleClick(int viewId, Intent intent) {
    
    }
    
    @Override
    public void onExtraClick(int viewId, Intent intent) {
        if (intent != null) {
            AppWidget appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            try {
                // Any open design screen is finished first, and a new one is started with the
                // widget parcel from the incoming intent. Any exception is only printed.
                ActivityStack.finishActivityByName(WidgetDesignActivity.class.getName());
                intent = new Intent().setClassName(context, WidgetDesignActivity.class.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Maps a stored color index (0 to 4) to one of five progress-bar views in the item layout.
     */
    public enum ThemeColor {
        TEAL(R.id.progress_teal, 0),
        BLUE(R.id.progress_blue, 1),
        RED(R.id.progress_red, 2),
        WHITE(R.id.progress_white, 3),
        GREY(R.id.progress_grey, 4);
        public int viewId;
        public int index;
        
        ThemeColor(int viewId, int index) {
            this.viewId = viewId;
            this.index = index;
        }
        
        /**
         * Every bar is set GONE except the one whose index matches. An unknown index, such as 7,
         * hides all five and still returns TEAL's view id.
         */
        public static int applyVisibility(RemoteViews views, int index) {
            ThemeColor used = TEAL;
            ThemeColor[] all = ThemeColor.values();
            for (int i = 0; i < all.length; i++) {
                ThemeColor color = all[i];
                if (color.index == index) {
                    views.setViewVisibility(color.viewId, View.VISIBLE);
                    used = color;
                } else {
                    views.setViewVisibility(color.viewId, View.GONE);
                }
            }
            return used.viewId;
        }
    }
}
