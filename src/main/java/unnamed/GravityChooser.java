/*
 * Shows a toggle group for the widget's text gravity and keeps it in step with the style. bindView
 * checks the button whose tag is the stored gravity number as a string, then adds the listener.
 * onButtonChecked parses the checked button's tag back into an int, stores it, persists the style
 * and refreshes the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class GravityChooser extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public GravityChooser(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shared_text_gravity_chooser;
    }

    @Override
    public void bindView(View rootView) {
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        MaterialButtonToggleGroup gravityGroup = rootView.findViewById(R.id.gravity_group);
        // If no view carries a tag equal to the stored value, findViewWithTag returns null and
        // getId throws. Checking before the listener is added keeps the bind from writing the
        // unchanged value back.
        gravityGroup.check(rootView.findViewWithTag(style.getAuthorGravity() + "").getId());
        gravityGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked, so only the newly checked one is
        // saved.
        if (!isChecked) return;
        WidgetStyle style2 = WidgetDesignActivity.appWidget.getWidgetStyle();
        style2.setAuthorGravity(Integer.parseInt(rootView.findViewById(checkedId).getTag().toString()));
        style2.update(style2.getId());
        sendRemoteViewUpdate();
    }
}
