/*
 * Offers three image scale choices in a toggle group. bindView checks the button that matches the
 * stored scale type before it adds the listener, so this first check does not trigger a save.
 * onButtonChecked maps the checked button back to its number (fit_xy 1, center_crop 6, fit_center
 * 7), saves the style and sends a data update.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ImageScalePage extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public ImageScalePage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View pageView) {
        MaterialButtonToggleGroup group = pageView.findViewById(R.id.toggleButtonGroup);
        // other scale types leave the group unchecked
        switch (WidgetDesignActivity.appWidget.getWidgetStyle().getImgScaleType()) {
            case 1:
                group.check(R.id.fit_xy);
                break;
            case 6:
                group.check(R.id.center_crop);
                break;
            case 7:
                group.check(R.id.fit_center);
                break;
        }
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_page_image_scale;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports a button being unchecked when another one is checked; only the
        // newly checked button is handled.
        if (!isChecked)
            return;
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        switch (checkedId) {
            case R.id.fit_xy:
                style.setImgScaleType(1);
                break;
            case R.id.center_crop:
                style.setImgScaleType(6);
                break;
            case R.id.fit_center:
                style.setImgScaleType(7);
                break;
        }
        // An unrecognized id leaves the scale type unchanged, but the style is still saved and an
        // update is still sent.
        style.update(style.getId());
        sendDataUpdate();
    }
}
