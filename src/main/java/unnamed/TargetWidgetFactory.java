/*
 * Builds the View for a target-progress widget in one of two modes. The preview mode uses two
 * hard-coded sample targets and a preset style; the live mode uses targets loaded for the given
 * widget's feature. In both modes, each target becomes a TargetWidgetBuilder row that renders
 * through refreshViews. The rows are collected as RemoteViews, and a RemoteViewsAdapter feeds them
 * to the core_collection ListView in the root view. Only the preview marks its rows as preview and
 * shrinks the root view.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.TargetData;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.TargetItem;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TargetWidgetFactory implements WidgetViewFactory {
    /**
     * Scale applied to both axes of the preview root, so a root 400 px wide is drawn 360 px wide.
     */
    private static final float WIDGET_MARGIN_RATIO = 0.9f;

    @Override
    public View createView() {
        // The preview starts from a widget record created for this factory. Its style is then
        // overwritten with sample colors and a corner radius.
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = appWidget.getWidgetFeature();
        WidgetStyle style = appWidget.getWidgetStyle();

        style.setBubbleColor("#607d8b");
        style.setFontColor("#FFFFFF");
        style.setProgressBarColor(2);
        style.setRoundRadius(8);

        style.setProgressBarColor(3);

        List<RemoteViews> remoteViewList = new ArrayList<>();
        ArrayList<TargetData> entries = new ArrayList<>();

        TargetData sampleData1 = new TargetData();
        TargetItem targetItem1 = new TargetItem();
        // Both samples reuse the feature's target id as their guid.
        targetItem1.setGuid(feature.getTargetId());
        targetItem1.setEncourage("奥力给");
        targetItem1.setTargetNum(5L);
        targetItem1.setCurrentNum(1L);
        targetItem1.setTitle("今天读五本书");
        targetItem1.setCreateTime(new Date().getTime());
        targetItem1.setUnit("本");
        sampleData1.setTargetItem(targetItem1);
        entries.add(sampleData1);

        TargetData sampleData2 = new TargetData();
        TargetItem targetItem2 = new TargetItem();
        targetItem2.setGuid(feature.getTargetId());
        targetItem2.setEncourage("加油");
        // 10E4 is 100000 and 2E3 is 2000, so this sample stands at 2000 of 100000.
        targetItem2.setTargetNum((long) 10E4);
        targetItem2.setCurrentNum((long) 2E3);
        targetItem2.setTitle("今年码字10万");
        targetItem2.setCreateTime(new Date().getTime());
        targetItem2.setUnit("字");
        sampleData2.setTargetItem(targetItem2);
        entries.add(sampleData2);

        for (TargetData data : entries) {
            TargetWidgetBuilder builder = new TargetWidgetBuilder(App.appContext, appWidget);
            builder.preview = true;
            builder.data = data;
            builder.refreshViews();
            // The builder itself is the RemoteViews row that gets added to the list.
            remoteViewList.add(builder);
        }

        View rootView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        ListView listView = rootView.findViewById(R.id.core_collection);
        listView.setAdapter(new RemoteViewsAdapter(remoteViewList));
        // Only the preview is shrunk; the live view from createView(AppWidget) keeps full scale.
        rootView.setScaleY(WIDGET_MARGIN_RATIO);
        rootView.setScaleX(WIDGET_MARGIN_RATIO);
        return rootView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        List<RemoteViews> remoteViewList = new ArrayList<>();
        // Live rows come from TargetListFactory.loadTargets, so an empty result gives a ListView
        // with no rows.
        List<TargetData> entries = TargetListFactory.loadTargets(appWidget.getWidgetFeature());
        for (TargetData sampleEntry : entries) {
            // Unlike the sample path, preview is not set on these rows.
            TargetWidgetBuilder builder = new TargetWidgetBuilder(App.appContext, appWidget);
            builder.data = sampleEntry;
            builder.refreshViews();
            remoteViewList.add(builder);
        }

        View rootView = PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
        ListView listView = rootView.findViewById(R.id.core_collection);
        listView.setAdapter(new RemoteViewsAdapter(remoteViewList));
        return rootView;
    }
}
