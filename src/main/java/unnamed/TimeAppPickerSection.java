/*
 * Lets the user pick an app package for the widget's time feature. A click opens AppListActivity
 * for a result. The returned "pkg" extra is saved on the widget feature, confirmed with a toast,
 * and pushed to the widget view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class TimeAppPickerSection extends BaseConfigPage implements View.OnClickListener {
    public TimeAppPickerSection(WidgetPage.PageContext context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.app_select_entry).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3232 must match the request code used in onClick. -1 is Activity.RESULT_OK, so a
        // cancelled pick changes nothing.
        if (requestCode == 3232 && resultCode == -1) {
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setTimeAppPkgName(pkg);
            feature.update(feature.getId());
            FrameWorkWidget.sendToast("设置成功");
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_select_entry) {
            ((WidgetPage.ClickOwner) this.host).widgetPage.resultListener = this;
            startForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_app_picker;
    }
}
