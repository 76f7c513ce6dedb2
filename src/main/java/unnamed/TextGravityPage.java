/*
 * Config page that shows the widget's text gravity as a toggle group and saves the chosen gravity
 * back. Each button's tag holds its gravity as a decimal string. Binding checks the button whose
 * tag matches the stored value, and a check event parses the tag, writes it to the style row and
 * refreshes the widget.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class TextGravityPage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public TextGravityPage(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_widget_config_gravity;
    }

    @Override
    public void bindView(View view) {
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();

        MaterialButtonToggleGroup group = view.findViewById(R.id.bg_gravity);
        // Each gravity button carries its gravity value as tag
        int buttonId = view.findViewWithTag("" + style.getTextGravity()).getId();
        // The stored button is checked before the listener is added, so binding does not write the
        // same value back.
        group.check(buttonId);
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button that lost its check, and only the newly checked one is
        // saved.
        if (!isChecked){
            return;
        }

        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        View button = rootView.findViewById(checkedId);
        style.setTextGravity(Integer.parseInt(button.getTag().toString()));
        style.update(style.getId());
        sendRemoteViewUpdate();
    }
}
