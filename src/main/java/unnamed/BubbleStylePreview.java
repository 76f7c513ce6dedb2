/*
 * Supplies bubble-style widget views. The no-argument variant builds a sample preview with fixed
 * bubble and font colors, a default avatar in the chip icon and a 0.9 scale. The variant taking an
 * AppWidget renders that widget through the default builder.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;

public class BubbleStylePreview implements WidgetViewFactory {
    
    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        appWidget.getWidgetFeature();
        WidgetStyle style = appWidget.getWidgetStyle();
        
        // The colors are written to the style before the remote view is built, so the preview
        // picks them up.
        style.setBubbleColor("#8264b5f6");
        style.setFontColor("#FFFFFF");
        
        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        PayResultActivity.Helpers.setCircularImage(remoteView, R.id.cv_chip_text_icon, R.drawable.img_default_avatar);
        // Both axes use the same 0.9 factor, so the preview shrinks without distorting.
        remoteView.setScaleY(0.9f);
        remoteView.setScaleX(0.9f);
        return remoteView;
    }
    
    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
