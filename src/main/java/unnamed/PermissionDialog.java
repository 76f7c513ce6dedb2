/*
 * Shows a non-cancelable permission notice, but only when Build.BRAND matches one literal and a
 * saved flag says the notice has not been acknowledged. All the work happens in the constructor.
 * It fills the inherited params, then creates and shows the dialog. Finally it attaches its own
 * click listener to the neutral button.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.widget.Button;

public class PermissionDialog extends AlertDialogBuilderHolder.BaseDialog {
    public AlertDialogBuilderHolder dialog;
    public Button positiveButton;
    public static int shownCount = 0;

    public PermissionDialog(Context ctx) {
        super(ctx);
        String brand = null;
        try {
            // BRAND is read by reflection. If either caught exception occurs, brand stays null,
            // the equals check below fails, and no dialog is shown.
            brand = Build.class.getDeclaredField("BRAND").get(null).toString();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if ("Xiaomi".equals(brand)) {
            SharedPreferences sp = ctx.getSharedPreferences(AppPaths.settingName, Context.MODE_PRIVATE);
            // The flag defaults to false, so a device with no saved value sees the dialog.
            boolean didRead = sp.getBoolean(AppPaths.xiaoMiPermissionKey, false);
            if (!didRead) {
                params.mCancelable = false;
                params.mTitle = "重要·小米权限申请";
                params.mMessage = Html.fromHtml("\uD83D\uDE09小米手机用户你好～<br><br>&nbsp;&nbsp;由于小米手机默认关闭<font color='#009688'>后台弹出界面权限</font>,导致会话微件<font color='#009688'>双击小部件进入编辑界面功能</font>无法使用。<br><br>&nbsp;&nbsp;为了不影响正常使用，请进入<font color='#009688'>小米系统的权限管理页</font>开启该权限。");
                params.mPositiveButtonText = "知道了";
                params.mPositiveButtonListener = null;
                params.mNeutralButtonText = "我已开启(点三次后不再显示)";
                params.mNeutralButtonListener = null;
                dialog = createDialog();
                dialog.show();
                positiveButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // The field named positiveButton holds the neutral button here, and
                // SkipHintClickListener receives both this dialog and the context.
                positiveButton.setOnClickListener(new SkipHintClickListener(this, ctx));
            }
        }
    }
}
