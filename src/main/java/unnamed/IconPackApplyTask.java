/*
 * Builds the icon pack list adapter in the background step, then shows it as a single-choice
 * dialog. loadInBackground creates an IconPackAdapter bound to the owning page. onFinish receives
 * that adapter, marks the pack stored in the widget style and opens the dialog with an
 * IconPackConfirmListener on the confirm button.
 */
package unnamed;

import android.text.TextUtils;

import androidx.appcompat.app.AlertController;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;

public class IconPackApplyTask implements CallbackTask.Callback2<Void, IconPackPage.IconPackAdapter> {
	public final IconPackPage owner;

	public IconPackApplyTask(IconPackPage iconPackPage) {
        this.owner = iconPackPage;
    }

	@Override
    public IconPackPage.IconPackAdapter loadInBackground(Void... voids) {
        return owner.new IconPackAdapter();
    }

	@Override
    public void onFinish(final IconPackPage.IconPackAdapter applyResult) {
        // 选中当前使用的图标包
        String pkgName = WidgetDesignActivity.appWidget.getWidgetStyle().getIconPkgName();
        // Falls back to position 0 when no package name is stored or the stored name matches no
        // item in the list.
        int selectPosition = 0;
        if (!TextUtils.isEmpty(pkgName)) {
            for (int i = 0; i < applyResult.items.size(); ++i) {
                if (pkgName.equals(applyResult.items.get(i).packageName)) {
                    selectPosition = i;
                    break;
                }
            }
        }
        applyResult.selectPosition(selectPosition);

        // 显示已安装图标包的单选对话框
        AlertDialogBuilderHolder.BaseDialog baseDialog = new AlertDialogBuilderHolder.BaseDialog(((WidgetPage.ClickOwner) owner.host).widgetPage.context);
        AlertController.AlertParams params = baseDialog.params;
        params.mTitle = "已安装的图标包";
        params.mAdapter = applyResult;
        params.mOnClickListener = null;
        // The same position goes to the adapter and to mCheckedItem, so the list and the dialog
        // agree on the checked row.
        params.mCheckedItem = selectPosition;
        params.mIsSingleChoice = true;
        IconPackConfirmListener listener = new IconPackConfirmListener(this);
        params.mPositiveButtonText = "确认";
        params.mPositiveButtonListener = listener;
        baseDialog.show();
    }

	@Override
    public void onStart() {
    }

	@Override
    public void onError(Exception e) {
    }
}
