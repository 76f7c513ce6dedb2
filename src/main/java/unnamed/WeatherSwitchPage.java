/*
 * Lets the user pick a weather app for the widget. A click on the entry registers this page as the
 * host page's result listener and opens AppListActivity with request code 3232. When that activity
 * returns RESULT_OK, the chosen package name is stored in the shared widget feature and saved. A
 * toast confirms the change and the remote view is refreshed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

/**
 * This page lets the user pick the weather app package stored in the widget feature.
 */
public class WeatherSwitchPage extends BaseConfigPage implements View.OnClickListener {
    
    public WeatherSwitchPage(WidgetPage.PageContext ctx) {
        super(ctx);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.page_app_picker;
    }
    
    @Override
    public void bindView(View v) {
        v.findViewById(R.id.app_select_entry).setOnClickListener(this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other result code, or any other request code, is ignored.
        if (requestCode == 3232 && resultCode == -1) {
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            // The package is taken from the pkg extra. If that extra is missing, getStringExtra
            // returns null and null is stored.
            feature.setWeatherAppPkgName(pkg);
            feature.update(feature.getId());
            FrameWorkWidget.sendToast("设置成功");
            sendRemoteViewUpdate();
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_select_entry) {
            // Register this page to receive the activity result
            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
            startForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
        }
    }
}
