package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PhoneVerifyDialog;

/**
 * C1: LoginActivity's dialog with the sign-in stand-ins. Neither SMS nor WeChat vouches for anyone
 * here, so the tries end at their answers. The login requests themselves rest on hidden header names:
 * there the tests follow the error path, which shows the error and stores no login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private PhoneVerifyDialog dialog;

    @Before
    public void openLogin() {
        dialog = Robolectric.buildActivity(LoginActivity.class).setup().get().loginDialog;
    }

    @Test
    public void refusedCodeRequestIsShown() {
        dialog.phoneEdit.setText("13800000002");
        dialog.sendCodeButton.performClick();
        assertTrue(waitFor(() -> "短信验证服务不可用，未发送验证码".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void codeCanBeRequestedWhileTheDialogStaysOpen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.sendCodeButton.isEnabled());
    }

    @Test
    public void weChatAnswerReachesTheLoginScreen() {
        dialog.closeView.performClick();
        // WeChat's answer as it reaches WXEntryActivity: the user declined
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "用户取消了授权";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        assertEquals("用户取消了授权", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void phoneLoginErrorStoresNoLogin() {
        dialog.areaCodeEdit.setText("86");
        dialog.phoneEdit.setText("13800000002");
        dialog.codeEdit.setText("123456");
        int toasts = ShadowToast.shownToastCount();
        dialog.confirmButton.performClick();
        assertLoginFailed(toasts);
        assertTrue(dialog.holder.dialog.isShowing());
    }

    @Test
    public void weChatGrantErrorStoresNoLogin() {
        dialog.closeView.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertLoginFailed(toasts);
    }

    /** The login task's loading dialog closes on an error toast, and no login is stored. */
    private static void assertLoginFailed(int toastsBefore) {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !loading.isShowing()));
        assertTrue(ShadowToast.shownToastCount() > toastsBefore);
        assertNull(LoginInfo.get());
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
