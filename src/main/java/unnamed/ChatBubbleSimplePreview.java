/*
 * Preview factory that renders a newly created widget with the default builder and shrinks it to
 * 90%, or renders a given widget unscaled.
 */
package unnamed;

import android.view.View;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.widget.db.AppWidget;

public class ChatBubbleSimplePreview implements WidgetViewFactory {
    @Override
    public View createView() {

        // No sample text, colors or avatar are set before building.
        View view=PayResultActivity.Helpers.buildWidgetRemoteViewDefault(PayResultActivity.Helpers.createAppWidgetForView(this));

        view.setScaleY(0.9f);
        view.setScaleX(0.9f);

        return view;
    }

    @Override
    public View createView(AppWidget widget) {
        return PayResultActivity.Helpers.buildWidgetRemoteViewDefault(widget);
    }
}
