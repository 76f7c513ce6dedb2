/*
 * Renders one countdown entry in a widget list and handles taps on it. refreshViews shows the
 * entry's title and day count in the widget's font color and binds an intent carrying the entry to
 * the edit button. onIconClick opens the edit screen with that intent, onExtraClick opens the
 * designer, and title taps do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.TimeListEditActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TimeListItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class TimeListItemView extends AppWidgetListItem<TimeListItem> {

    public TimeListItemView(Context context, AppWidget widget) {
        super(context, widget, R.layout.item_time_list);
    }

    public void refreshViews() {
        WidgetStyle style = widget.getWidgetStyle();
        setTextViewText(R.id.title, data.getTitle());
        // The day count is turned into text before it is set.
        setTextViewText(R.id.day_num, data.getDayNum()+"");
        setTextColor(R.id.title, style.getFontColor());
        setTextColor(R.id.day_num, style.getFontColor());
        setTextColor(R.id.days, style.getFontColor());
        // The entry travels as an extra of this fill-in intent, so onIconClick later receives it
        // inside bindingIntent.
        fillClickIntent(R.id.action_edit, new Intent().putExtra(TimeListEditActivity.extraKey, data));
    }

    @Override
    public void onIconClick(int id, Intent bindingIntent) {
        switch (id) {
            case R.id.action_edit:
                String key = TimeListEditActivity.extraKey;
                bindingIntent.setClass(App.appContext, TimeListEditActivity.class);
                // Starting an activity from the application context rather than an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                bindingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.appContext.startActivity(bindingIntent);
                break;
        }
    }

    @Override
    public void onTitleClick(int id, Intent bindingIntent) {

    }

    @Override
    public void onExtraClick(int id, Intent bindingIntent) {
        openDesigner(widget);
    }
}
