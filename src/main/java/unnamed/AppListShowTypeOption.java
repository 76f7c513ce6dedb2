/*
 * Config page for how the widget's app list is shown, mapping three toggle buttons to the stored
 * show-type values 0, 1 and 2. bindView checks the button that matches the current style before it
 * registers the listener, so that first check is not saved again. Each later check writes the new
 * value into the shared widget style, saves it by id and asks for a remote view refresh.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetStyle;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class AppListShowTypeOption extends BaseConfigPage implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
    public AppListShowTypeOption(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    /**/
    @Override
    public int getLayoutId()
    {
        return R.layout.config_app_list_show_type;
    }

    @Override
    public void bindView(View view) {
        final MaterialButtonToggleGroup group = view.findViewById(R.id.app_list_show_type_toggle_group);
        // A stored value outside 0 to 2 matches no case, so no button starts checked.
        int marqueeType = WidgetDesignActivity.appWidget.getWidgetStyle().getAppListShowType();
        switch (marqueeType) {
            case 0:
                group.check(R.id.appList_show_grid);
                break;
            case 1:
                group.check(R.id.appList_show_list);
                break;

            case 2:
                group.check(R.id.appList_show_page);
                break;
        }
        group.addOnButtonCheckedListener(this);
    }

    /**/
    @Override
    public void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked)
    {
        // Ignore unchecked.
        if (!isChecked) return;

        // Get widget style.
        final WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();

        // Get value and modify.
        switch (checkedId)
        {
            // This mapping must stay the reverse of the one in bindView.
            case R.id.appList_show_grid:
                widgetStyle.setAppListShowType(0);
                break;

            case R.id.appList_show_list:
                widgetStyle.setAppListShowType(1);
                break;
            // A checked id matching none of the three cases still reaches the update below and
            // saves the style unchanged.
            case R.id.appList_show_page:
                widgetStyle.setAppListShowType(2);
                break;

        }

        // Push changes.
        widgetStyle.update(widgetStyle.getId());

        // Update view.
        sendRemoteViewUpdate();
    }
}
