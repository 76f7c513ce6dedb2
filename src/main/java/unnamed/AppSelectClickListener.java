/*
 * When a row in the app list is tapped, reads the adapter's listener and the row's package name,
 * then shows a two-button dialog: the negative button runs an AppSelectCancelListener and the
 * positive one a PackageSelectListener that holds the package name.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.app.activity.AppListActivity;

/**
 * Asks for confirmation before an app from the list is chosen.
 */
public class AppSelectClickListener implements View.OnClickListener {

    public final ColorAdapter            activityHolder;
    public final AppPickerAdapter.AppItem item;

    public AppSelectClickListener(ColorAdapter layoutId, AppPickerAdapter.AppItem packageName) {
        this.activityHolder = layoutId;
        this.item = packageName;
    }

    @Override
    public void onClick(View view) {
        ColorAdapter.ItemListener activity = this.activityHolder.listener;
        String packageName = this.item.packageName;
        // The adapter's listener must be an AppListActivity; any other listener makes this cast
        // throw ClassCastException.
        AppListActivity listActivity = (AppListActivity) activity;
        AlertDialogBuilderHolder.BaseDialog _builder = new AlertDialogBuilderHolder.BaseDialog(listActivity);
        AlertController.AlertParams params = _builder.params;
        params.mMessage = "确定选取该应用？";
        AppSelectCancelListener dismissListener = new AppSelectCancelListener(listActivity);
        params.mNegativeButtonText = "取消";
        params.mNegativeButtonListener = dismissListener;
        PackageSelectListener selectListener = new PackageSelectListener(listActivity, packageName);
        params.mPositiveButtonText = "确定";
        params.mPositiveButtonListener = selectListener;
        _builder.show();
    }
}
