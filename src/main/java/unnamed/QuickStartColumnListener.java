/*
 * Config page that picks the quick-start column count for the widget being designed, held in the
 * static WidgetDesignActivity.appWidget. bindView selects the toggle button matching the stored
 * count, then registers this page as the listener. onButtonChecked maps the chosen button back to
 * a count, saves the style by its id and calls sendRemoteViewUpdate.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class QuickStartColumnListener extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public QuickStartColumnListener(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View rootView) {
        MaterialButtonToggleGroup toggle = rootView.findViewById(R.id.bttg_quick_start_column);
        int num = WidgetDesignActivity.appWidget.getWidgetStyle().getQuickStartColNum();
        int checkId;
        switch (num) {
            // Any stored count other than 1 to 4, such as 0, selects the default button.
            default: checkId = R.id.bttg_quick_start_column_default; break;
            case 4: checkId = R.id.bttg_quick_start_column_4; break;
            case 3: checkId = R.id.bttg_quick_start_column_3; break;
            case 2: checkId = R.id.bttg_quick_start_column_2; break;
            case 1: checkId = R.id.bttg_quick_start_column_1; break;
        }
        // Checked before the listener is added, so the initial selection does not write the style
        // back.
        toggle.check(checkId);
        toggle.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.style_quick_label_column;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group reports unchecking the old button as well, so only the newly checked one is
        // handled and one change saves once.
        if (!isChecked) return;
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        int num;
        switch (checkedId) {
            case R.id.bttg_quick_start_column_1: num = 1; break;
            case R.id.bttg_quick_start_column_2: num = 2; break;
            case R.id.bttg_quick_start_column_3: num = 3; break;
            case R.id.bttg_quick_start_column_4: num = 4; break;
            // The default button, or any unknown id, stores 0. bindView maps 0 back to the default
            // button, so the round trip is stable: 0 to default to 0.
            default: num = 0;
        }
        widgetStyle.setQuickStartColNum(num);
        widgetStyle.update(widgetStyle.getId());
        sendRemoteViewUpdate();
    }
}
