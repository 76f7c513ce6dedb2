/*
 * Shows the title of the current widget's type. It looks up the WidgetType for the stored type
 * value and uses its title resource, or a default name.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class WidgetTypeLabelPage extends BaseConfigPage {

    public WidgetTypeLabelPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View rootView) {
        TextView viewById = rootView.findViewById(R.id.widgetTypeLabel);
        WidgetType type = WidgetType.findByType(WidgetDesignActivity.appWidget.getAppWidgetType());
        // A titleResId of 0 means the type has no title of its own, so the default widget name
        // string is shown instead.
        viewById.setText(type.titleResId == 0 ? R.string.default_widget_name : type.titleResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_detail_undefine;
    }
}
