/*
 * Builds quick-start widget views, both as a scaled-down sample preview and for a given widget.
 * Each path turns every quick-start item into a QuickStartRemoteView and updates it. It then
 * builds the widget layout, finds the grid whose id matches the style's column count, and fills
 * that grid through a RemoteViewsAdapter. The preview takes its item ids from the shared app-name
 * list and forces a white bubble with a grey-blue font. The real view reads its ids from the
 * widget's feature settings.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.remoteview.list.QuickStartView;

import java.util.ArrayList;
import java.util.List;

public class QuickStartPreviewFactory implements WidgetViewFactory {
    @Override
    public View createView() {
        AppWidget widget = PayResultActivity.Helpers.createAppWidgetForView(this);
        final WidgetStyle widgetStyle = widget.getWidgetStyle();
        widgetStyle.setBubbleColor("#FFFFFF");
        widgetStyle.setFontColor("#607d8b");

        ArrayList<RemoteViews> remoteViews = new ArrayList<>();
        // Ids arrive as one comma-separated string, so they are split before lookup.
        List<QuickStartItem> quickStartItems = ShortcutAppRegistry.getAppsByIds(ShortcutAppRegistry.getAppNames().split(","));

        for (QuickStartItem quickStartItem: quickStartItems) {
            final QuickStartRemoteView v = new QuickStartRemoteView(App.appContext, widget);
            // Only the preview sets preview; createView(AppWidget) leaves it at its default.
            v.preview = true;
            v.data = quickStartItem;
            v.updateViews();
            remoteViews.add(v);
        }

        View view = PayResultActivity.Helpers.buildWidgetRemoteView(widget, true);
        // The layout holds a grid per column count, and only the one matching the style's setting
        // is filled.
        GridView gridView = view.findViewById(QuickStartView.getColumnViewId(widget.getWidgetStyle().getQuickStartColNum()));


        gridView.setAdapter(new RemoteViewsAdapter(remoteViews));

        // The preview is shrunk to 90% on both axes, while createView(AppWidget) returns its view
        // unscaled.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        return view;
    }

    @Override
    public View createView(final AppWidget widget) {

        final List<QuickStartItem> quickStartItems = ShortcutAppRegistry.getAppsByIds(widget.getWidgetFeature().getQuickStartItems().split(","));

        ArrayList<RemoteViews> remoteViews = new ArrayList<>();
        for (QuickStartItem quickStartItem: quickStartItems) {
            final QuickStartRemoteView v = new QuickStartRemoteView(App.appContext, widget);
            v.data = quickStartItem;
            v.updateViews();
            remoteViews.add(v);
        }

        // Uses the default builder rather than the preview builder called with true.
        View view = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
        GridView gridView = view.findViewById(QuickStartView.getColumnViewId(widget.getWidgetStyle().getQuickStartColNum()));


        gridView.setAdapter(new RemoteViewsAdapter(remoteViews));

        return view;
    }
}
