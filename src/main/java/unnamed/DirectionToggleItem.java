/*
 * Binds a toggle-button group on a settings page to the widget style's direction. Each button's
 * tag holds a direction number as text. bindView checks the button matching the stored direction
 * and only then starts listening. A newly checked button has its tag parsed, saved into the style,
 * persisted, and pushed to the widget.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class DirectionToggleItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public DirectionToggleItem(WidgetPage.PageContext page) {
        super(page);
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup group = view.findViewById(R.id.direction_toggle_group);
        int direction = WidgetDesignActivity.appWidget.getWidgetStyle().getDirection();
        // A stored direction of 0 means unset and is shown as 1
        if(direction == 0) {
            direction = 1;
        }

        // The button is found by its tag string, e.g. direction 2 selects the view tagged "2".
        // Checking it before the listener is added keeps this first selection from being written
        // back.
        group.check(view.findViewWithTag("" + direction).getId());
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_direction_toggle;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button that became unchecked; only the checked one carries
        // the new value.
        if(!isChecked) {
            return;
        }

        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setDirection(Integer.parseInt(this.rootView.findViewById(checkedId).getTag().toString()));
        // Persists the style row by its id before the widget refresh, so the update sees the new
        // direction.
        widgetStyle.update(widgetStyle.getId());
        this.sendRemoteViewUpdate();
    }
}
