/*
 * Config page row whose hide/show toggle group is bound to the widget style's quick-icon flag,
 * where 0 means hidden and 1 means shown.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class QuickIconToggleItem extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public QuickIconToggleItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View itemView) {
        MaterialButtonToggleGroup group = itemView.findViewById(R.id.toggle_feature_show_again);
        // Any nonzero stored value selects the show button.
        group.check(WidgetDesignActivity.appWidget.getWidgetStyle().getQuickIconShow() == 0 ? R.id.toggleButton_hide : R.id.toggleButton_show);
        // The listener is attached after the initial check, so presetting the group does not
        // trigger a save.
        group.addOnButtonCheckedListener(this);
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup toggleGroup, int checkedId, boolean isChecked) {
        // The group reports both the button losing its check and the one gaining it; only the gain
        // is handled, so each switch saves once.
        if (!isChecked) {
            return;
        }
        int show = checkedId == R.id.toggleButton_hide ? 0 : 1;
        WidgetStyle style = WidgetDesignActivity.appWidget.getWidgetStyle();
        style.setQuickIconShow(show);
        // The style row is persisted by its id before the remote view refresh is requested.
        style.update(style.getId());
        sendRemoteViewUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_toggle_quick_icon;
    }
}
