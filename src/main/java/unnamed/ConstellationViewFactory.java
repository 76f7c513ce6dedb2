/*
 * Builds preview Views of the constellation widget for ordinary layouts. The no-argument
 * createView fills a widget with hard-coded sample feature, style and forecast values.
 * createView(AppWidget) instead looks up the forecast from the given widget's feature. Both put a
 * single built ConstellationItemViews row in a list and set it, through RemoteViewsAdapter, on the
 * constellation_list ListView of the built widget view.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.Constellation;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;

public class ConstellationViewFactory implements WidgetViewFactory {
    @Override
    public View createView() {
        // The helper supplies the AppWidget that the sample feature and style values below are
        // written into before anything is built.
        AppWidget createAppWidgetForView = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature widgetFeature = createAppWidgetForView.getWidgetFeature();
        widgetFeature.setConstellation("水瓶座");
        widgetFeature.setConstellationToday("");
        WidgetStyle widgetStyle = createAppWidgetForView.getWidgetStyle();
        widgetStyle.setBubbleColor("#9c27b0");
        widgetStyle.setFontColor("#FFFFFF");
        widgetStyle.setRoundRadius(12);
        // Feature and style are set before this call so that the built view reflects the sample
        // values.
        View buildWidgetRemoteView = PayResultActivity.Helpers.buildWidgetRemoteView(createAppWidgetForView, true);
        ArrayList<RemoteViews> arrayList = new ArrayList<>();
        Constellation constellation = new Constellation();
        constellation.setName("水瓶座");
        constellation.setAll("100");
        constellation.setColor("淡蓝色");
        constellation.setHealth("100");
        constellation.setLove("100");
        constellation.setMoney("100");
        constellation.setNumber(6);
        constellation.setQfriend("狮子座");
        constellation.setWork("100");
        constellation.setSummary("小水瓶今天啥都好");
        ConstellationItemViews widgetRemoteViews = new ConstellationItemViews(App.appContext, createAppWidgetForView);
        // The sample forecast is assigned before build() so the row is built with this data.
        widgetRemoteViews.constellation = constellation;
        widgetRemoteViews.build();
        arrayList.add(widgetRemoteViews);
        ((ListView) buildWidgetRemoteView.findViewById(R.id.constellation_list)).setAdapter(new RemoteViewsAdapter(arrayList));
        // The sample preview is shrunk to 90% in both directions; the widget-specific overload
        // returns its view unscaled.
        buildWidgetRemoteView.setScaleY(0.9f);
        buildWidgetRemoteView.setScaleX(0.9f);
        return buildWidgetRemoteView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        ArrayList<RemoteViews> arrayList = new ArrayList<>();
        // The forecast comes from the widget's stored feature instead of fixed sample values.
        Constellation findConstellation = ConstellationWidget.findConstellation(appWidget.getWidgetFeature());
        ConstellationItemViews widgetRemoteViews = new ConstellationItemViews(App.appContext, appWidget);
        widgetRemoteViews.constellation = findConstellation;
        widgetRemoteViews.build();
        arrayList.add(widgetRemoteViews);
        // Unlike the sample path, this uses the default builder and the widget's own style, left
        // unmodified.
        View buildWidgetRemoteViewDefault = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
        ((ListView) buildWidgetRemoteViewDefault.findViewById(R.id.constellation_list)).setAdapter(new RemoteViewsAdapter(arrayList));
        return buildWidgetRemoteViewDefault;
    }
}
