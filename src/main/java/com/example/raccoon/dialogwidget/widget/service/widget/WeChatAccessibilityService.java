/*
 * Accessibility service that, while one of its public static flags is set, searches the active
 * window for the text passed to clickText and clicks it, then clears the flags for that package. A
 * flag stays set until a click in its package succeeds, so each later event from that package
 * tries again.
 */
package com.example.raccoon.dialogwidget.widget.service.widget;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * 辅助功能服务：WeChatQRService 打开目标应用前置位对应标志，目标应用的窗口出现后点击其“扫一扫”入口，
 * 然后清除标志。
 */
public class WeChatAccessibilityService extends AccessibilityService {
    public static boolean wechatMainEnabled;
    /**
     * These four flags work as two pairs: either flag of a pair arms the same click, and one
     * success clears both.
     */
    public static boolean qqScanEnabled;
    public static boolean qqSettingsEnabled;
    public static boolean unionPayFirstEnabled;
    public static boolean unionPayThirdEnabled;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        // Read before the root check; a null package becomes the empty string, which matches no
        // target.
        String pkg = event.getPackageName() == null ? "" : event.getPackageName().toString();
        // Without a window root there is nothing to search, and every flag stays set for a later
        // event.
        if (root == null) return;
        // clickText runs only when the flag and package already match, and the flag is cleared
        // only if the click succeeded.
        if (wechatMainEnabled && pkg.equals("com.tencent.mm") && clickText(root, "扫一扫")) {
            wechatMainEnabled = false;
        } else if ((qqScanEnabled || qqSettingsEnabled) && pkg.equals("com.tencent.mobileqq") && clickText(root, "扫一扫")) {
            qqScanEnabled = qqSettingsEnabled = false;
        } else if ((unionPayFirstEnabled || unionPayThirdEnabled) && pkg.equals("com.unionpay") && clickText(root, "扫一扫")) {
            unionPayFirstEnabled = unionPayThirdEnabled = false;
        }
    }

    /** Clicks the first clickable node (or its clickable parent) that shows the text. */
    public static boolean clickText(AccessibilityNodeInfo root, String text) {
        List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
        for (AccessibilityNodeInfo node : nodes) {
            // Climbs from the matched node through its parents, so a label inside a clickable
            // container still counts.
            for (AccessibilityNodeInfo n = node; n != null; n = n.getParent()) {
                // Returns the first clickable ancestor's click result at once, without trying the
                // other matches.
                if (n.isClickable()) return n.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            }
        }
        // Reached when nothing matches or no match has a clickable node above it.
        return false;
    }

    @Override
    public void onInterrupt() {
    }
}
