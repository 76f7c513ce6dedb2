/*
 * Config page with a two-button toggle that shows or hides the count button on the widget being
 * designed. The stored flag is inverted: 0 means shown and 1 means hidden. bindView checks the
 * button for the stored flag before adding the listener, so the initial check writes nothing. Each
 * later check saves the flag and refreshes the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class CountButtonPage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public CountButtonPage(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View page) {
        MaterialButtonToggleGroup toggleGroup = page.findViewById(R.id.button_id);
        boolean visible = WidgetDesignActivity.appWidget.getWidgetFeature().getCountBtnShow() == 0;
        // Any stored value other than 0 is shown as hidden.
        toggleGroup.check(visible ? R.id.icon_visibility : R.id.icon_visibility_off);
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_button_hide;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked; only the newly checked one is acted
        // on.
        if (!isChecked) {
            return;
        }
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        widgetFeature.setCountBtnShow(checkedId == R.id.icon_visibility ? 0 : 1);
        widgetFeature.update(widgetFeature.getId());
        FrameWorkWidget.sendRemoteViewUpdate(WidgetDesignActivity.appWidget);
    }
}
