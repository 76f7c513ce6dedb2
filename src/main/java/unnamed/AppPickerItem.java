/*
 * Lets the user pick an app for the widget: a click on the entry view launches AppListActivity,
 * and the returned package name is saved into the design's WidgetFeature record, followed by a
 * toast and a remote view refresh. Request code 3232 ties the launch in onClick to the check in
 * onActivityResult.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class AppPickerItem extends BaseConfigPage implements View.OnClickListener {
    public AppPickerItem(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.app_picker_entry).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other request code or a cancelled pick leaves the feature
        // unchanged.
        if (requestCode == 3232 && resultCode == -1) {
            final String appPackageName = data.getStringExtra("pkg");
            final WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setAppPkgName(appPackageName);
            feature.update(feature.getId());
            FrameWorkWidget.sendToast("设置成功");
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_picker_entry) {
            ((WidgetPage.ClickOwner) this.host).widgetPage.resultListener = this;
            startForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bubble_app;
    }
}
