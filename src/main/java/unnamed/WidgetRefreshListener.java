/*
 * When a dialog button is pressed, swaps widget ids between the activity's widget record and the
 * record chosen from a list. It then asks the widget provider to redraw that host slot and closes
 * both the dialog and the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.ResumeWidgetActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

public class WidgetRefreshListener implements DialogInterface.OnClickListener {
    public final ResumeWidgetActivity activity;
    public final List widgets;
    public final int position;

    public WidgetRefreshListener(ResumeWidgetActivity activity, List widgets, int position) {
        this.activity = activity;
        this.widgets = widgets;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position must be a valid index into widgets, or get throws.
        AppWidget appWidget = (AppWidget) widgets.get(position);
        int selectedWidgetId = appWidget.getAppWidgetId();
        int currentWidgetId = activity.widget.getAppWidgetId();
        // This is a three-step swap through a temporary id, so the two stored records never share
        // an id. For example, with current 7 and selected 12, the current record becomes -100,
        // then the selected record becomes 7, then the current record becomes 12.
        activity.widget.setAppWidgetId(-100);
        activity.widget.update(activity.widget.getId());
        appWidget.setAppWidgetId(currentWidgetId);
        appWidget.update(appWidget.getId());
        activity.widget.setAppWidgetId(selectedWidgetId);
        activity.widget.update(activity.widget.getId());
        activity.showToast("加载成功");
        // Only the slot that now holds the selected record is refreshed.
        int[] ids = {currentWidgetId};
        Toast toast = FrameWorkWidget.currentToast;
        Intent intent = new Intent(App.appContext, FrameWorkWidget.class);
        // This is the standard app widget update action, and appWidgetIds names the slots the
        // provider should redraw.
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        Bundle bundle = new Bundle();
        bundle.putIntArray("appWidgetIds", ids);
        intent.putExtras(bundle);
        App.appContext.sendBroadcast(intent);
        dialog.dismiss();
        activity.finish();
    }
}
