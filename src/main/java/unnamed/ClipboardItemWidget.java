/*
 * Renders one saved clipboard entry as a row in a home-screen widget list and handles taps on that
 * row. setupViews fills the title and a tinted copy icon from the bound item. It also gives each
 * of those two views its own fill-in intent carrying the item id, and the intent's action tells
 * onIconClick which view was tapped. An icon tap reloads the item by id and puts its title on the
 * system clipboard. A title tap forwards the same intent to ClipboardEditActivity.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ClipboardEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ClipboardItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ClipboardItemWidget extends AppWidgetListItem<ClipboardItem>
{

    public ClipboardItemWidget(Context context, AppWidget widget)
    {
        super(context, widget, R.layout.view_clipboard_appwidget_item);
    }

    /**
     * Both fill-in intents carry the same id extra and differ only in action, which is the sole
     * thing onIconClick uses to choose between copying and editing; data must be bound before this
     * runs.
     */
    public void setupViews()
    {
        WidgetStyle widgetStyle = widget.getWidgetStyle();

        setTextViewText(R.id.clip_widget_item_title, data.getTitle());
        setTextColor(R.id.clip_widget_item_title,widgetStyle.getFontColor());
        setTintedDrawable(R.id.clip_widget_item_icon, R.drawable.ic_content_copy_white_18dp,widgetStyle.getFontColor());

        Intent intent = new Intent();
        intent.setAction("CLICK_ICON");
        intent.putExtra("APPWIDGET_CLIPBOARD_ITEM_ID",data.getId());
        fillClickIntent(R.id.clip_widget_item_icon,intent);

        intent = new Intent();
        intent.setAction("CLICK_TITLE");
        intent.putExtra("APPWIDGET_CLIPBOARD_ITEM_ID",data.getId());
        fillClickIntent(R.id.clip_widget_item_title,intent);
    }

    @Override
    public void onIconClick(int viewId, Intent fillInIntent)
    {
        if(fillInIntent!=null)
        {
            if("CLICK_ICON".equals(fillInIntent.getAction()))
            {
                // A missing extra yields id 0; if no row matches, the null check below skips the
                // copy and the toast.
                long id = fillInIntent.getLongExtra("APPWIDGET_CLIPBOARD_ITEM_ID",0L);

                ClipboardItem clipboardItem = LitePal.find(ClipboardItem.class,id);

                if(clipboardItem!=null)
                {
                    ClipboardManager manager = (ClipboardManager)App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the title text goes to the clipboard, as a plain-text clip labelled
                    // "text", replacing whatever clip was there.
                    manager.setPrimaryClip(
                            ClipData.newPlainText(
                                    "text"
                                    ,clipboardItem.getTitle()
                            )
                    );


                    FrameWorkWidget.sendToast("已复制");
                }
            }
            else
            if("CLICK_TITLE".equals(fillInIntent.getAction()))
            {
                int defaultValue = ClipboardEditActivity.DEFAULT_VALUE;

                // The incoming intent is reused, so its id extra reaches ClipboardEditActivity
                // unchanged; NEW_TASK is required because the start comes from the application
                // context rather than an activity.
                fillInIntent.setClassName(App.appContext, ClipboardEditActivity.class.getName());
                fillInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                App.appContext.startActivity(fillInIntent);

            }
        }
    }

    @Override
    public void onExtraClick(int viewId, Intent fillInIntent)
    {
        // Every tap routed here opens the designer for this row's widget, whatever viewId or
        // intent it receives.
        openDesigner(widget);
    }

    @Override
    public void onTitleClick(int viewId, Intent fillInIntent)
    {

    }

}
