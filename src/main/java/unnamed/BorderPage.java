/*
 * Config page that lets the user pick a clock format from a toggle group of buttons whose view
 * tags are format patterns. bindView checks the button tagged with the style's current pattern
 * before registering itself as listener, so that first check is not saved back. Each newly checked
 * button's tag is then written to the widget style, persisted, and the widget redrawn.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.remoteview.card.TimeClockCardView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class BorderPage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public BorderPage(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.category_toggle_group);
        // The stored format goes through TimeFormat.fromPattern and its pattern is used as the
        // tag, so the layout must hold a button tagged with that pattern.
        final MaterialButton selectedButton = view.findViewWithTag(TimeClockCardView.TimeFormat
                .fromPattern(WidgetDesignActivity.appWidget.getWidgetStyle().getClockFormat()).pattern);
        selectedButton.setChecked(true);
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // A toggle group also reports the button losing its check when selection moves; only the
        // newly checked one is stored.
        if (!isChecked) {
            return;
        }
        MaterialButton btn = rootView.findViewById(checkedId);
        final WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setClockFormat(btn.getTag().toString());
        // Persists the style under its own id, then asks for a remote view refresh.
        style.update(style.getId());
        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.design_category_picker;
    }
}
