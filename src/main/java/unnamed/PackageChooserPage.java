/*
 * Lets the user pick which app the widget's feature tracks, or choose all apps at once. The "all"
 * card writes a fixed package string right away. The select button needs usage access. With
 * access, it makes this page the widget page's resultListener and starts AppListActivity with
 * request code 3232. Without access, it shows a permission dialog. The package name from the list
 * result is saved to the WidgetFeature, and sendDataUpdate follows each save.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.activity.AppListActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.widget.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class PackageChooserPage extends BaseConfigPage implements View.OnClickListener {

    public PackageChooserPage(WidgetPage.PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void bindView(View rootView) {
        rootView.findViewById(R.id.btn_select_package).setOnClickListener(this);
        rootView.findViewById(R.id.card_widget_package_all).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3232 with RESULT_OK is handled. A cancelled pick changes nothing.
        if (requestCode == 3232 && resultCode == Activity.RESULT_OK) {
            // AppListActivity is expected to return the chosen package under the "pkg" key.
            final String packageName = data.getStringExtra("pkg");
            WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
            feature.setPackageName(packageName);
            feature.update(feature.getId());

            // Saved changes here are followed by sendDataUpdate rather than sendRemoteViewUpdate.
            sendDataUpdate();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_widget_package_all: {
                WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
                // A fixed string is stored instead of a picked package, and no activity is
                // launched.
                feature.setPackageName("com.example.raccoon.dialogwidget.all_usage");
                feature.update(feature.getId());

                sendDataUpdate();
                break;
            }
            case R.id.btn_select_package:
                // Usage access is checked before the app list opens, because choosing an app is
                // only offered once access is granted.
                if (PayResultActivity.Helpers.hasUsageAccess()) {
                    ((WidgetPage.ClickOwner) host).widgetPage.resultListener = this;
                    startForResult(new Intent(getHostContext(), AppListActivity.class), 3232);
                } else {
                    // When hasUsageAccess() returns false, nothing is picked. The dialog's positive
                    // button calls openUsageAccessSettings and shows a toast, and its negative button only
                    // closes the dialog.
                    AlertDialogBuilderHolder.BaseDialog dialog = new AlertDialogBuilderHolder.BaseDialog(((WidgetPage.ClickOwner) host).widgetPage.context);
                    AlertController.AlertParams params = dialog.params;
                    params.mTitle = "权限申请";
                    params.mMessage = "该功能需要【使用情况访问权限】才可正常使用，获取权限只用于统计app使用情况";
                    params.mPositiveButtonText = "进入授权界面";
                    params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PayResultActivity.Helpers.openUsageAccessSettings(((WidgetPage.ClickOwner) host).widgetPage.context);
                            FrameWorkWidget.sendToast("请允许会话微件获取权限");
                        }
                    };
                    params.mNegativeButtonText = "取消";
                    params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    };
                    dialog.show();

                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_detail_between_nav;
    }
}
