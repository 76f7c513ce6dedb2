/*
 * Config page for the RSS update rate. Toggle buttons carry a rate as their tag text, and the
 * saved rate preselects the matching button. Each newly checked button's tag is parsed as an int
 * and saved to the shared WidgetFeature.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class RssRateSelector extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public RssRateSelector(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public void bindView(View v) {
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        // Finds the button whose tag equals the rate's decimal text; for example, rate 30 finds
        // the button tagged "30". A button with that tag must exist in the layout.
        MaterialButton mb = v.findViewWithTag(feature.getRssUpdateRate() + "");
        // The button is checked before the listener is added, so preselecting it does not write
        // the rate back.
        mb.setChecked(true);
        MaterialButtonToggleGroup m = v.findViewById(R.id.font_paint_selector);
        m.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group,
                                int checkedId,
                                boolean isChecked) {
        // Unchecking the previous button also fires this callback; only the newly checked button
        // is saved.
        if (!isChecked) return;
        MaterialButton mb = rootView.findViewById(checkedId);
        String tag = mb.getTag().toString();
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        feature.setRssUpdateRate(Integer.parseInt(tag));
        feature.update(feature.getId());
    }
    @Override
    public int getLayoutId() {
        return R.layout.rss_rate_select;
    }
}
