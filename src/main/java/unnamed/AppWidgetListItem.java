/*
 * Base class for rows in a widget's list that carry a typed data record and turn clicks into
 * fill-in intents. Subclasses fill the views and implement the three click hooks for title, icon
 * and extra clicks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public abstract class AppWidgetListItem<T> extends RemoteListItem {

    public T data;
    /** Set on rows built for a preview in the app rather than for a placed widget. */
    public boolean preview;

    public AppWidgetListItem(Context context, AppWidget appWidget, int layoutId) {
        super(context, appWidget, layoutId);
    }

    public abstract void onTitleClick(int viewId, Intent fillInIntent);
    public abstract void onIconClick(int viewId, Intent fillInIntent);
    public abstract void onExtraClick(int viewId, Intent fillInIntent);

    /**
     * Tags the intent with the concrete subclass name from getClass(), the widget and the clicked
     * view id, then registers it on that view. The extras must be put before
     * setOnClickFillInIntent is called.
     */
    public void fillClickIntent(int viewId, Intent fillInIntent) {
        fillInIntent.putExtra("BASE_WIDGET_ITEM_VIEW_CLASS_NAME", getClass().getName());
        fillInIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        fillInIntent.putExtra("AW_PROVIDER_CLICK_VIEW_ID", viewId);
        setOnClickFillInIntent(viewId, fillInIntent);
    }

}
