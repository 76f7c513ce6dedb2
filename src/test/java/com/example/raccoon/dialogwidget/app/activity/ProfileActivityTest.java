package com.example.raccoon.dialogwidget.app.activity;

import static com.example.raccoon.dialogwidget.app.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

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
 * C2: the profile screen of a stored login. Its server requests rest on hidden header names, so the
 * account service is left unbound here and pay is tried behind the order check.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private ProfileActivity profile;

    @Before
    public void openProfile() {
        LoginInfo info = new LoginInfo();
        info.setToken("token");
        info.setUserNick("测试用户");
        info.save();
        shadowOf(RuntimeEnvironment.getApplication())
                .declareComponentUnbindable(new ComponentName(App.appContext, AccountUpdateService.class));
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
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
    public void payForAChosenPlanEndsUnpaid() {
        profile.planCards[2].performClick();
        assertEquals("forever", profile.selectedPlanView.getTag());
        new CallbackTask<>(new PayCallback(profile)).execute("order");
        assertTrue(waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("非会员", profile.vipStatusView.getText().toString());
    }
}
