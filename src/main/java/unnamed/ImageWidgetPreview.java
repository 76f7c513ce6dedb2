/*
 * Builds widget views for previews. The no-argument form creates its own AppWidget, sets
 * center-crop image scaling and shrinks the view to 90 percent. The other form builds the default
 * view for a given widget.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class ImageWidgetPreview implements WidgetViewFactory {

    @Override
    public View createView() {
        AppWidget appWidget = PayResultActivity.Helpers.createAppWidgetForView(this);
        // The scale type is stored as its enum ordinal, not as the enum itself.
        appWidget.getWidgetStyle().setImgScaleType(ImageView.ScaleType.CENTER_CROP.ordinal());
        View remoteView = PayResultActivity.Helpers.buildWidgetRemoteView(appWidget, true);
        // Both axes are scaled alike, 0.9, so the preview keeps its aspect ratio.
        remoteView.setScaleX(0.9f);
        remoteView.setScaleY(0.9f);
        return remoteView;
    }

    @Override
    public View createView(AppWidget appWidget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(appWidget);
    }
}
