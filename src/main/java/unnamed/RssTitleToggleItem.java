/*
 * Provides a settings row with a two-button toggle that shows or hides RSS titles on the widget.
 * bindView checks the button that matches the stored flag before adding the listener. Each later
 * check writes the flag, saves it and refreshes the widget.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssTitleToggleItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public RssTitleToggleItem(WidgetPage.PageContext hostContext) {
        super(hostContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_page_rss_title_toggle_item;
    }

    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup group = view.findViewById(R.id.rss_toggle_group_show_title);
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        // A stored value of 0 means show, and any other value checks the hide button.
        if (feature.getRssTitleShow() == 0) {
            group.check(R.id.button_rss_title_show);
        } else {
            group.check(R.id.button_rss_title_hide);
        }
        // Added after the initial check, so restoring the saved state does not trigger a save.
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int viewId, boolean isChecked) {
        // The group also reports the button being unchecked; skipping that event leaves one save
        // per switch.
        if (!isChecked) {
            return;
        }
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setRssTitleShow(viewId == R.id.button_rss_title_show ? 0 : 1);
        feature.update(feature.getId());
        sendRemoteViewUpdate();
    }
}
