package com.example.raccoon.dialogwidget.app.activity;

import static com.example.raccoon.dialogwidget.app.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CallbackTask;
import unnamed.PayCallback;

/**
 * C2: the profile screen of a stored login (as the server replacement's answer caches it: no plan).
 * Its server requests rest on hidden header names, so the account service is left unbound here, the
 * requests are followed down their error paths, and pay is tried behind the order check.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private ProfileActivity profile;

    @Before
    public void openProfile() {
        LoginInfo info = new LoginInfo();
        info.setToken("token");
        info.setUserNick("测试用户");
        info.setVipExpiryDate("0");
        info.save();
        shadowOf(RuntimeEnvironment.getApplication())
                .declareComponentUnbindable(new ComponentName(App.appContext, AccountUpdateService.class));
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @Test
    public void avatarShowsAPlaceholderWithoutAWeChatHead() {
        assertNotNull(((ImageView) profile.findViewById(R.id.headImg)).getDrawable());
    }

    @Test
    public void logoutForgetsTheLogin() {
        profile.toolbar.getMenu().performIdentifierAction(R.id.toolbar_exit_account_item, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LoginInfo.get());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void deleteAccountErrorKeepsTheLogin() {
        profile.toolbar.getMenu().performIdentifierAction(R.id.toolbar_delete_account_item, 0);
        int toasts = ShadowToast.shownToastCount();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTaskFailed(toasts);
        assertFalse(profile.isFinishing());
    }

    @Test
    public void bindWeChatErrorKeepsTheAccountUnbound() {
        profile.wxBindLayout.performClick();
        // WeChat's answer as it reaches WXEntryActivity: the user granted the binding
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        entry.onResp(resp);
        assertTaskFailed(toasts);
        assertNull(LoginInfo.get().getWxOpenId());
        assertEquals("(点击绑定)", profile.wxNickView.getText().toString());
    }

    @Test
    public void payForAChosenPlanEndsUnpaid() {
        profile.planCards[2].performClick();
        assertEquals("forever", profile.selectedPlanView.getTag());
        profile.findViewById(R.id.payAliPayButton).performClick();
        // the order request fails on its hidden header names, so no order comes back
        assertTrue(waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast())));
        // an order, as AliPayOrderTask hands it on, is answered unpaid by the Alipay stand-in
        new CallbackTask<>(new PayCallback(profile)).execute("order");
        assertTrue(waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("非会员", profile.vipStatusView.getText().toString());
    }

    /** The account task's loading dialog closes on an error toast; the stored login stays. */
    private static void assertTaskFailed(int toastsBefore) {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> !loading.isShowing()));
        assertTrue(ShadowToast.shownToastCount() > toastsBefore);
        assertEquals("token", LoginInfo.get().getToken());
    }
}
