/*
 * Serves exactly one RemoteViews item for a widget. loadData replaces the constellation field with
 * the Constellation record named by the widget's WidgetFeature, and getItemView passes that record
 * to a new ConstellationItemViews, builds it and returns it.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.db.Constellation;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

import org.litepal.LitePal;

public class ConstellationWidget extends AppWidgetRemoteViewsFactory {

    public Constellation constellation;

    public ConstellationWidget(Intent intent){
        super(intent);
        constellation = new Constellation();
    }

    /**
     * Queries LitePal for the first row whose name equals the feature's constellation; an empty
     * name or no matching row yields a new empty Constellation, so the result is never null.
     */
    public static Constellation findConstellation(WidgetFeature widgetFeature) {
        Constellation constellation = new Constellation();
        if (!TextUtils.isEmpty(widgetFeature.getConstellation())) {
            constellation = LitePal.where("name = ?", widgetFeature.getConstellation()).findFirst(Constellation.class);
        }
        if (constellation == null) {
            constellation = new Constellation();
        }
        return constellation;
    }

    @Override
    public void loadData() {
        constellation = findConstellation(widget.getWidgetFeature());
    }

    @Override
    public RemoteViews getItemView(int position) {
        ConstellationItemViews itemView = new ConstellationItemViews(App.appContext, widget);
        itemView.constellation = constellation;
        itemView.build();
        return itemView;
    }

    @Override
    public int getDataCount() {
        return 1;
    }

}
