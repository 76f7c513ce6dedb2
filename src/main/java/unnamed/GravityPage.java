/*
 * Config page with a three-button toggle that chooses the vertical gravity of the widget's
 * content: top, centre or bottom. bindView checks the button for the stored gravity and then
 * registers the listener. Each checked button writes the matching Gravity constant to the shared
 * WidgetStyle, saves it and refreshes the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class GravityPage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public GravityPage(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View page) {
        MaterialButtonToggleGroup toggleGroup = page.findViewById(R.id.gravity_toggle_group);
        int value = WidgetDesignActivity.appWidget.getWidgetStyle().getGravity();
        // Only an exact TOP, CENTER_VERTICAL or BOTTOM value selects a button. Any other stored
        // gravity, such as one combined with horizontal bits, leaves no button checked.
        switch (value) {
            case Gravity.TOP:
                toggleGroup.check(R.id.icon_top);
                break;
            case Gravity.CENTER_VERTICAL:
                toggleGroup.check(R.id.icon_center_v);
                break;
            case Gravity.BOTTOM:
                toggleGroup.check(R.id.icon_bottom);
                break;
        }
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_word_position_y;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The call for the previously checked button losing its check is ignored.
        if (!isChecked) {
            return;
        }
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        // An unknown id leaves gravity unchanged, but the style is still saved and the widget
        // refreshed.
        switch (checkedId) {
            case R.id.icon_top:
                style.setGravity(Gravity.TOP);
                break;
            case R.id.icon_center_v:
                style.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case R.id.icon_bottom:
                style.setGravity(Gravity.BOTTOM);
                break;
        }
        style.update(style.getId());
        sendRemoteViewUpdate();
    }
}
