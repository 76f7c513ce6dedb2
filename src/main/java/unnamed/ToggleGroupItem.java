/*
 * Configuration row with a two-button toggle that stores the choice as 0 or 1 in the widget's
 * WidgetFeature showAlbum value, then calls sendRemoteViewUpdate.
 */
package unnamed;

import android.view.View;

import androidx.annotation.IdRes;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class ToggleGroupItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public ToggleGroupItem(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }
    @Override
    public void bindView(View view) {
        MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.button_toggle_group);
        // Any stored value other than 0 selects the second button. The listener is added only
        // after this check, so the initial selection does not write anything back.
        toggleGroup.check(WidgetDesignActivity.appWidget.getWidgetFeature().getShowAlbum() == 0
                           ? R.id.tab_cloud_music
                           : R.id.tab_asher_sister);
        toggleGroup.addOnButtonCheckedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_toggle_button_group;

    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, @IdRes int checkedId, boolean isChecked) {
        // The group also reports the button being unchecked; only the newly checked one is saved.
        if (!isChecked)return;
        int id = checkedId == R.id.tab_cloud_music ? 0 : 1;
        WidgetFeature features = WidgetDesignActivity.appWidget.getWidgetFeature();
        features.setShowAlbum(id);
        features.update(features.getId());
        sendRemoteViewUpdate();
    }

}
