/*
 * Exists only to host a dialog asking the user to enable the accessibility service. initViews
 * builds and shows the dialog, and dismissing it by any means finishes the activity. The message
 * says some messaging and payment features need accessibility and that the system may switch it
 * off again, and it warns against granting it to unknown apps.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

import unnamed.AlertDialogBuilderHolder;

public class GetAccessibilityActivity extends AppBaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_get_accessibility;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void initViews() {
        AlertDialogBuilderHolder.BaseDialog builderHolder = new AlertDialogBuilderHolder.BaseDialog(this);
        builderHolder.setTitle("获取权限");
        builderHolder.setMessage("微信、QQ、云闪付的相关功能需要开启无障碍功能才可使用，如果您不需要使用可以不开启。\n" +
                "\n" +
                "无障碍功能开启后，系统出于安全考虑会自行关闭无障碍功能，需要再次开启。\n" +
                "\n" +
                "开发者提示：请不要同意不明来历的APP的无障碍功能申请请求。");

        // Finishing on dismiss ties the activity's lifetime to the dialog, so no empty screen is
        // left behind.
        builderHolder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                GetAccessibilityActivity.this.finish();
            }
        });
        builderHolder.setPositiveButton("进入无障碍授权界面", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Opens the system accessibility settings in a new task; if starting it
                    // throws, the general settings screen is opened instead.
                    startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    // Fall back to the general settings screen
                    startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    e.printStackTrace();
                }
            }
        });
        // Cancel has no action of its own; whatever closes the dialog ends in the dismiss listener
        // above.
        builderHolder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builderHolder.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View view) {

    }

    /**
     * Starts from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
     * required for the launch to succeed.
     */
    public static void start() {
        Intent intent = new Intent(App.appContext, GetAccessibilityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.appContext.startActivity(intent);
    }
}
