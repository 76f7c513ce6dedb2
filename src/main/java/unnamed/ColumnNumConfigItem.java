/*
 * Config page that lets the user choose between two column layouts for the widget being designed.
 * bindView preselects a toggle button from the usage column number in the shared
 * WidgetDesignActivity.appWidget style. Each newly checked button writes the choice back to that
 * style, persists it and sends a remote view update.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ColumnNumConfigItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ColumnNumConfigItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup toggleButton_column_type = view.findViewById(R.id.toggleButton_column_type);
        toggleButton_column_type.check(WidgetDesignActivity.appWidget.getWidgetStyle().getUsageColNum() == 0 ? R.id.button_column_1 : R.id.button_column_2);
        // The listener is attached after check(), so the initial selection does not cause a write
        // and update.
        toggleButton_column_type.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecking the previous button also fires this callback; it is ignored, so each switch
        // writes only once.
        if (isChecked) {
            // Only button_column_2 maps to 1. Any other checked id, including button_column_1,
            // stores 0, which matches the mapping used in bindView.
            int colNum = checkedId != R.id.button_column_2 ? 0 : 1;
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setUsageColNum(colNum);
            widgetStyle.update(widgetStyle.getId());
            sendRemoteViewUpdate();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_config_col;
    }
}
