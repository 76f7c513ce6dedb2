/*
 * List row that shows one to-do item in a widget and handles clicks on it. updateViews chooses the
 * icon and the detail visibility from the item's status, sets text and colors, and attaches click
 * intents that are tagged by action. onIconClick then handles both actions. An icon click toggles
 * the stored status and refreshes the widget. A title click opens the edit screen.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ToDoEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.ToDoItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.litepal.LitePal;

public class ToDoItemWidget extends AppWidgetListItem<ToDoItem> {
    public ToDoItemWidget(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.widget_to_do_item);
    }

    public void updateViews() {
        WidgetStyle style = widget.getWidgetStyle();

        // Statuses 0 and 1 count as open and get the find-replace icon with the detail hidden. Any
        // other status gets the check icon with the detail shown.
        switch (data.getStatus()) {
        case 0:
        case 1:
            setTintedDrawable(R.id.widget_icon, R.drawable.ic_find_replace, style.getFontColor());
            setViewVisibility(R.id.widget_detail, View.GONE);
            break;
        default:
            setTintedDrawable(R.id.widget_icon, R.drawable.ic_check, style.getFontColor());
            setViewVisibility(R.id.widget_detail, View.VISIBLE);
        }

        setTextViewText(R.id.widget_title, data.getTitle());
        // The detail line is filled with the title too, so it repeats the title whenever it is
        // visible.
        setTextViewText(R.id.widget_detail, data.getTitle());
        setTextColor(R.id.widget_title, style.getFontColor());
        // The style font color and a fixed hex color are passed to setColorByValidity.
        setColorByValidity(R.id.widget_detail, style.getFontColor(), "#607d8b");

        Intent intent1 = new Intent();
        intent1.setAction("CLICK_ICON");
        intent1.putExtra("APPWIDGET_TODO_ITEM_ID", data.getId());
        fillClickIntent(R.id.widget_icon, intent1);
        Intent intent2 = new Intent();
        intent2.setAction("CLICK_TITLE");
        intent2.putExtra("APPWIDGET_TODO_ITEM_ID", data.getId());
        // The title intent is attached to widget_content, not widget_title, so a click anywhere in
        // the content area opens the editor.
        fillClickIntent(R.id.widget_content, intent2);
    }

    @Override
    public void onTitleClick(int viewId, Intent fillInIntent) {
    }

    @Override
    public void onIconClick(int viewId, Intent fillInIntent) {
        if (fillInIntent != null) {
            // Both actions arrive here, and the code tells them apart only by the intent action.
            if ("CLICK_ICON".equals(fillInIntent.getAction())) {
                AppWidget appWidget = fillInIntent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                // An item id that is missing reads as 0. When find returns null, nothing is
                // changed.
                long itemId = fillInIntent.getLongExtra("APPWIDGET_TODO_ITEM_ID", 0);
                ToDoItem item = LitePal.find(ToDoItem.class, itemId);
                if (item != null) {
                    // Toggles the status. An item with status 0 or 1 becomes 2. An item with
                    // status 2 or any higher status becomes 1.
                    switch (item.getStatus()) {
                    case 0:
                    case 1:
                        item.setStatus(2);
                        break;
                    default:
                        item.setStatus(1);
                        break;
                    }
                    item.update(itemId);
                    Logger.instance.log(item.toString());
                    // Refreshes the widget that came with the click's extras, which
                    // fillClickIntent put there.
                    FrameWorkWidget.sendRemoteViewUpdate(appWidget);
                }
            } else if ("CLICK_TITLE".equals(fillInIntent.getAction())) {
                int sortId = ToDoEditActivity.defaultId;
                // Reuses the fill-in intent, extras included, and retargets it at the editor.
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                fillInIntent.setClassName(App.appContext, ToDoEditActivity.class.getName());
                fillInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(fillInIntent);
            }
        }
    }

    @Override
    public void onExtraClick(int viewId, Intent fillInIntent) {
        // Opens the designer for the widget this row belongs to.
        openDesigner(super.widget);
    }
}
