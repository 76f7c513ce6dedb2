/*
 * Supplies chat widget views. The no-argument variant builds a sample preview with fixed chat text
 * and city at 0.9 scale. The variant taking an AppWidget renders that widget through the default
 * builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;

public class ChatPreviewFactory implements WidgetViewFactory {
    
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        WidgetFeature feature = appWidget.getWidgetFeature();
        
        // The sample values are set on the feature before building, so the preview shows them.
        feature.setChatContent("眼前人是心上人");
        feature.setCity("北京");
        
        View v = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        v.setScaleY(0.9f);
        v.setScaleX(0.9f);
        return v;
    }
    
    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
