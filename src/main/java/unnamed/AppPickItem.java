/*
 * Lets the user choose an app for the widget: a click on the pick row makes this item the page's
 * result listener and opens the app list. The package name that comes back is saved into the
 * widget's feature record, a toast is shown and the widget views are refreshed.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class AppPickItem extends BaseConfigPage implements View.OnClickListener {

    public AppPickItem(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_pick_item_layout;
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.pick_app).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3232, the same one startForResult uses in onClick, is handled, and
        // only with RESULT_OK, so a cancelled pick leaves the stored package unchanged.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setDateAppPkgName(pkg);
            // The feature is saved under its own id before the refresh, so the refreshed views
            // read the new package.
            feature.update(feature.getId());
            FrameWorkWidget.sendToast("设置成功");
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pick_app) {
            // route the activity result back to this item
            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
            Intent intent = new Intent(getHostContext(), AppListActivity.class);
            startForResult(intent, 3232);
        }
    }
}
