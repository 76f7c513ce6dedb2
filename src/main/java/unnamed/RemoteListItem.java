package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.widget.db.AppWidget;

/**
 * One row of a widget's list, drawn with the widget's style by the list's RemoteViewsFactory.
 */
public abstract class RemoteListItem extends WidgetRemoteViews {

    public RemoteListItem(Context context, AppWidget appWidget, int layoutId) {
        super(context, appWidget, layoutId);
    }
}
