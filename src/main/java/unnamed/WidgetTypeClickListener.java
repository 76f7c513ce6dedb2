/*
 * Click handler for a widget preview that opens the feature detail screen for the tapped widget
 * type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.FeatureDetailActivity;

public class WidgetTypeClickListener implements View.OnClickListener {
    public final WidgetPreviewAdapter holder;
    public final int typeId;

    public WidgetTypeClickListener(WidgetPreviewAdapter widgetPreviewAdapter, int i) {
        this.holder = widgetPreviewAdapter;
        this.typeId = i;
    }

    @Override
    public void onClick(View view) {
        WidgetPreviewAdapter widgetPreviewAdapter = this.holder;
        // typeId is a position in the adapter's item list. The extra sent is that item's index
        // field, not the position itself.
        int widgetTypeId = widgetPreviewAdapter.items.get(this.typeId).index;
        int unused = FeatureDetailActivity.defaultCode;
        Intent intent = new Intent(App.appContext, FeatureDetailActivity.class);
        // The new-task flag is required because the activity is started through the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("INTENT_WIDGET_TYPE_ID", widgetTypeId);
        App.appContext.startActivity(intent);
    }
}
