/*
 * Builds views of the calendar widget from one cell per CalendarItem produced for a WidgetFeature,
 * each cell being a RemoteViews that RemoteViewsAdapter hands to the calendar GridView. The
 * no-argument variant makes a sample widget with fixed bubble and font colors and lunar display
 * on, marks every cell as a preview and scales the result to 90%. The other variant renders the
 * given widget with its stored settings and no scaling.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.GridView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 日历
 * */
public class CalendarWidgetPreview implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget widgetForView = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetStyle ws = widgetForView.getWidgetStyle();
        // These style values are set before any cell or the root view is built from widgetForView,
        // so all of them use the sample style.
        ws.setBubbleColor("#795548");
        ws.setShowLunar(1);
        ws.setFontColor("#FFFFFF");
        ArrayList<RemoteViews> items = new ArrayList<>();
        // The double cast is unchecked; an element that is not a CalendarItem would throw inside
        // the loop, not here.
        Iterator<CalendarItem> it = ((ArrayList<CalendarItem>) (ArrayList) CalendarWidgetFactory.buildCalendarItems(widgetForView.getWidgetFeature())).iterator();
        while (it.hasNext()) {
            CalendarItem calendarItem = it.next();
            CalendarCell cell = new CalendarCell(App.appContext, widgetForView);
            cell.preview = true;
            cell.data = calendarItem;
            // preview and data are assigned before refreshCell is called.
            cell.refreshCell();
            items.add(cell);
        }
        View rootView = PayResultActivity.Helpers.buildWidgetRemoteView(widgetForView, true);
        ((GridView) rootView.findViewById(R.id.calendar_list)).setAdapter(new RemoteViewsAdapter(items));
        rootView.setScaleY(0.9f);
        rootView.setScaleX(0.9f);
        return rootView;
    }

    @Override
    public View createView(AppWidget widget) {
        ArrayList<RemoteViews> items = new ArrayList<>();
        Iterator<CalendarItem> it = ((ArrayList<CalendarItem>) (ArrayList) CalendarWidgetFactory.buildCalendarItems(widget.getWidgetFeature())).iterator();
        while (it.hasNext()) {
            CalendarItem calendarItem = it.next();
            CalendarCell cell = new CalendarCell(App.appContext, widget);
            cell.data = calendarItem;
            cell.refreshCell();
            items.add(cell);
        }
        View rootView = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
        ((GridView) rootView.findViewById(R.id.calendar_list)).setAdapter(new RemoteViewsAdapter(items));
        return rootView;
    }
}
