/*
 * Config row with a toggle group choosing the time list's sort order. Each button's tag holds a
 * sort value as text. Binding checks the button whose tag matches the stored value. Checking
 * another button parses its tag, saves it to the widget feature and refreshes the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class SortOrderToggleItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public SortOrderToggleItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_design_toggle;
    }

    @Override
    public void bindView(View parent) {
        // findViewWithTag matches with equals, so the stored int is turned into a string to
        // compare with the string tags.
        MaterialButton materialButton = parent.findViewWithTag(WidgetDesignActivity.appWidget.getWidgetFeature().getTimeListSort() + "");
        // The button is checked before the listener is attached, so restoring the saved choice
        // does not trigger a save and refresh.
        materialButton.setChecked(true);
        ((MaterialButtonToggleGroup)parent.findViewById(R.id.todoListSortToggleGroup))
                .addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group reports the old button's uncheck as well as the new button's check; only the
        // check is saved.
        if (!isChecked) return ;
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        widgetFeature.setTimeListSort(Integer.parseInt(rootView.findViewById(checkedId).getTag().toString()));
        widgetFeature.update(widgetFeature.getId());
        sendRemoteViewUpdate();
    }
}
