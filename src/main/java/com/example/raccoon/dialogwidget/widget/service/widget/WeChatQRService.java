/*
 * Handles taps from the widget: the intent's action picks a target app, and the service first
 * checks that an accessibility service whose id ends in WeChatAccessibilityService is enabled. If
 * it is, the service sets a static flag on WeChatAccessibilityService for that action and launches
 * the app; if not, it opens GetAccessibilityActivity instead. Before any of this it posts a
 * low-importance foreground notification, and it removes or stops that at the end. Each call runs
 * on IntentService's worker thread, so all this work stays off the main thread.
 */
package com.example.raccoon.dialogwidget.widget.service.widget;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.GetAccessibilityActivity;

import java.util.List;

import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;

/**
 * 根据传入的动作在WeChatAccessibilityService中做出标记，然后启动对应的应用；
 * 辅助功能未开启时请求开启。
 */
public class WeChatQRService extends IntentService {
	public WeChatQRService() {
		// The string passed to super names IntentService's worker thread.
		super("WeChatQRService");
	}

	/**
	 * 判断服务是否开启，未开启时返回null
	 */
	public final AccessibilityServiceInfo findWeChatAccessibilityService() {
		AccessibilityServiceInfo enabledSI = null;
		AccessibilityManager accessibilityManager = (AccessibilityManager) App.appContext.getSystemService(ACCESSIBILITY_SERVICE);
		// Only services registered with the generic feedback type are listed, so a matching
		// service declared with another feedback type would not be found.
		List<AccessibilityServiceInfo> list = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
		for (AccessibilityServiceInfo si : list) {
			//这里需要包名+类名
			if (si.getId().endsWith("WeChatAccessibilityService")) {
				// The first id that matches wins; if none matches, the method returns null and
				// callers send the user to enable the permission.
				enabledSI = si;
				break;
			}
		}
		return enabledSI;
	}

	@Override
	public void onHandleIntent(Intent intent) {
		// The channel stays null below API 26, where notification channels don't exist.
		NotificationChannel channel = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			channel = new NotificationChannel("DwClickServer", "会话微件·点击交互通知", NotificationManager.IMPORTANCE_LOW);
		}
		new NotificationHelper(this).createChannel(channel);
		NotificationBuilder builder = new NotificationBuilder(this, "DwClickServer");
		builder.setContentTitle("会话微件交互服务启动");
		builder.setContentText("服务数秒后自动关闭");
		builder.notification.icon = R.drawable.ic_module_event;
		// The notification is posted before the action is handled, so it shows for the whole time
		// the launch is in progress.
		startForeground(456, builder.build());
		// A null intent gives a null action, which matches no branch, so the service goes straight
		// to stopping itself.
		if ("OPEN_WECHAT_QR_ACTION".equals(intent == null ? null : intent.getAction())) {
			if (findWeChatAccessibilityService() != null) {
				// The flag is set before the launch so that it is already in place when the target
				// app's windows appear.
				WeChatAccessibilityService.wechatMainEnabled = true;
				Intent intentWeChat = new Intent();
				// An explicit component opens that app's launcher activity directly, rather than
				// asking the package manager for a launch intent.
				ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intentWeChat.setComponent(componentName);
				intentWeChat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intentWeChat);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				//需要添加辅助功能权限
				GetAccessibilityActivity.start();
			}
		} else if ("OPEN_ALI_QR_ACTION".equals(intent == null ? null : intent.getAction())) {
			if (findWeChatAccessibilityService() != null) {
				boolean isEnable = WeChatAccessibilityService.wechatMainEnabled;
				try {
					// Unlike the other branches, this one sets no flag on
					// WeChatAccessibilityService and only launches the app.
					Intent intentWeChat = App.appContext.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
					App.appContext.startActivity(intentWeChat);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				//需要添加辅助功能权限
				GetAccessibilityActivity.start();
			}
		} else if ("OPEN_QQ_QR_ACTION".equals(intent == null ? null : intent.getAction())) {
			if (findWeChatAccessibilityService() != null) {
				// The QR and SCAN actions launch the same package but set different flags, so the
				// flag is the only thing that tells the two requests apart.
				WeChatAccessibilityService.qqScanEnabled = true;
				try {
					Intent intentWeChat = App.appContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
					App.appContext.startActivity(intentWeChat);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				//需要添加辅助功能权限
				GetAccessibilityActivity.start();
			}
		} else if ("OPEN_QQ_SCAN_ACTION".equals(intent == null ? null : intent.getAction())) {
			if (findWeChatAccessibilityService() != null) {
				WeChatAccessibilityService.qqSettingsEnabled = true;
				try {
					Intent intentWeChat = App.appContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
					App.appContext.startActivity(intentWeChat);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				//需要添加辅助功能权限
				GetAccessibilityActivity.start();
			}
		} else if ("OPEN_YUN_QR_ACTION".equals(intent == null ? null : intent.getAction())) {
			if (findWeChatAccessibilityService() != null) {
				WeChatAccessibilityService.unionPayFirstEnabled = true;
				try {
					Intent intentWeChat = App.appContext.getPackageManager().getLaunchIntentForPackage("com.unionpay");
					App.appContext.startActivity(intentWeChat);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				//需要添加辅助功能权限
				GetAccessibilityActivity.start();
			}
		} else if ("OPEN_YUN_SCAN_ACTION".equals(intent == null ? null : intent.getAction())) {
			if (findWeChatAccessibilityService() != null) {
				WeChatAccessibilityService.unionPayThirdEnabled = true;
				try {
					Intent intentWeChat = App.appContext.getPackageManager().getLaunchIntentForPackage("com.unionpay");
					App.appContext.startActivity(intentWeChat);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				//需要添加辅助功能权限
				GetAccessibilityActivity.start();
			}
		}
		// On API 26 and later, only the foreground state and its notification are removed. On
		// older versions the service is stopped explicitly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopForeground(true);
		} else {
			stopService(new Intent(this, this.getClass()));
		}
	}
}
