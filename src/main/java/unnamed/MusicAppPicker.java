/*
 * Config page that lets the user choose a music app for the widget being designed. A click
 * registers this page as the widget page's result listener and opens AppListActivity. The returned
 * package name is saved on the shared WidgetFeature, and then the widget is refreshed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class MusicAppPicker extends BaseConfigPage implements View.OnClickListener {

    public MusicAppPicker(WidgetPage.PageContext host) {
        super(host);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.music_app_wrapper).setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3232 must match the request code passed to startForResult below; results with other
        // codes or not marked OK are ignored.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            String pkg = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setMusicAppPkgName(pkg);
            feature.update(feature.getId());
            FrameWorkWidget.sendToast("设置成功");
            sendRemoteViewUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.music_app_wrapper) {
            ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
            startForResult( new Intent(getHostContext(), AppListActivity.class), 3232);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.music_app_select;
    }

}
