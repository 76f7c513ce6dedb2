/*
 * Acts as a launch relay: other code starts it with a type extra, initViews makes one launch based
 * on that type, and the activity then finishes. openUrl and launchApp build the type 3 and type 2
 * requests from the application context. Type 1 carries a QuickStartItem whose own type chooses
 * between viewing its url, opening a fixed component, or starting WeChatQRService with a chosen
 * action. Activity launches are wrapped in try blocks that log the failure, and all but one also
 * send a toast.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.widget.service.widget.WeChatQRService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.QuickStartItem;

public class DrawboardActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Starts from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is required; type 3 routes initViews to the url branch.
     */
    public static void openUrl(String url) {
        App.appContext.startActivity(new Intent(App.appContext, DrawboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url)
                .putExtra("type", 3));
    }

    /**
     * Type 2 routes initViews to the package branch, which reads the name back from the pkg extra.
     */
    public static void launchApp(String packageName) {
        App.appContext.startActivity(new Intent(App.appContext, DrawboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("pkg", packageName)
                .putExtra("type", 2));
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
    public int getContentLayoutId() {
        return R.layout.activity_drawboard;
    }

    @Override
    public void initViews() {
        // Gives -1 when no type extra is present, which falls to the default case, so the activity
        // just finishes.
        int openType = getIntent().getIntExtra("type", -1);
        switch (openType) {
            case 1:
                // Reads the QuickStartItem under the QUICK_START_ITEM_DATA key; a null item skips
                // every launch.
                QuickStartItem item = (QuickStartItem) getIntent().getParcelableExtra("QUICK_START_ITEM_DATA");
                if (item != null) {
                    switch (item.type) {
                        default:
                            // any other item type opens its url
                            try {
                                // Uri.parse throws on a null url, and a Uri with no handler raises
                                // ActivityNotFoundException; both end in the catch.
                                Uri uri = Uri.parse(item.url);
                                startActivity(new Intent(Intent.ACTION_VIEW, uri)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception e) {
                                e.printStackTrace();
                                FrameWorkWidget.sendToast("\u65e0\u6cd5\u542f\u52a8\uff0c\u53ef\u80fd\u672a\u5b89\u88c5\u76f8\u5173\u7a0b\u5e8f");
                            }
                            break;
                        case 1:
                            try {
                                Uri uri = Uri.parse(item.url);
                                // Same view request, but pinned to one fixed component, so if that
                                // package is absent it fails with a toast instead of offering
                                // another handler.
                                startActivity(new Intent(Intent.ACTION_VIEW, uri)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .addCategory(Intent.CATEGORY_DEFAULT)
                                        .setComponent(new ComponentName("com.eg.android.AlipayGphone",
                                                "com.alipay.mobile.quinox.LauncherActivity.alias")));
                            } catch (Exception e) {
                                e.printStackTrace();
                                FrameWorkWidget.sendToast("\u65e0\u6cd5\u542f\u52a8\uff0c\u53ef\u80fd\u672a\u5b89\u88c5\u76f8\u5173\u7a0b\u5e8f");
                            }

                            break;
                        case 3:
                            try {
                                Intent intent = new Intent();
                                // Starts a fixed launcher activity with a boolean extra set; on
                                // failure only the stack trace is logged, with no toast.
                                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                                intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case 16:
                            // The intent declared here is reused by the later service cases,
                            // because all labels of a switch share one scope; moving this case
                            // below them would break compilation. Each service case differs only
                            // in the action string WeChatQRService receives.
                            Intent intent = new Intent(App.appContext, WeChatQRService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("OPEN_ALI_QR_ACTION");
                            this.startService(intent);
                            break;
                        case 4:
                            intent = new Intent(App.appContext, WeChatQRService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("OPEN_WECHAT_QR_ACTION");
                            this.startService(intent);
                            break;

                        case 22:
                            intent = new Intent(App.appContext, WeChatQRService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("OPEN_QQ_QR_ACTION");
                            this.startService(intent);
                            break;
                        case 21:
                            intent = new Intent(App.appContext, WeChatQRService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("OPEN_QQ_SCAN_ACTION");
                            this.startService(intent);
                            break;

                        case 24:
                            intent = new Intent(App.appContext, WeChatQRService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("OPEN_YUN_QR_ACTION");
                            this.startService(intent);
                            break;
                        case 23:
                            intent = new Intent(App.appContext, WeChatQRService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction("OPEN_YUN_SCAN_ACTION");
                            this.startService(intent);
                            break;
                    }
                }
                break;

            case 2:
                String pkgName = getIntent().getStringExtra("pkg");
                try {
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher entry, so setFlags then throws and the catch shows the
                    // toast.
                    Intent intent = App.appContext.getPackageManager().getLaunchIntentForPackage(pkgName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.appContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    FrameWorkWidget.sendToast("\u65e0\u6cd5\u542f\u52a8\uff0c\u53ef\u80fd\u672a\u5b89\u88c5\u76f8\u5173APP");
                }
                break;

            case 3:
                String url = getIntent().getStringExtra("url");
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The string is the value of Intent.ACTION_VIEW, so this matches the other
                    // view launches.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    FrameWorkWidget.sendToast("\u65e0\u6cd5\u542f\u52a8\uff0c\u53ef\u80fd\u672a\u5b89\u88c5\u76f8\u5173\u7a0b\u5e8f");
                }

                break;
            default:
                break;
        }

        // Runs after every branch, including failed launches and unknown types, so the activity
        // closes after the launch attempt whatever its outcome.
        finish();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBtnClick(View v) {

    }
}
