package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import unnamed.PhoneVerifyDialog;

/**
 * C1: LoginActivity's phone dialog against the server replacement. No SMS code can be had, so the
 * tries begin behind that check: the code typed is one that nothing verifies.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private PhoneVerifyDialog dialog;

    @Before
    public void openLogin() throws Exception {
        ApiServer.start(0);
        dialog = Robolectric.buildActivity(LoginActivity.class).setup().get().loginDialog;
    }

    @Test
    public void phoneLoginStoresTheAccountAndMainGreetsItsNick() {
        dialog.areaCodeEdit.setText("86");
        dialog.phoneEdit.setText("13800000001");
        dialog.codeEdit.setText("1234");
        dialog.confirmButton.performClick();
        assertTrue(waitFor(() -> LoginInfo.get() != null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView nick = main.findViewById(R.id.tv_profile_nick);
        assertEquals("Hi~ " + LoginInfo.get().getUserNick(), nick.getText().toString());
    }

    @Test
    public void refusedCodeRequestIsShown() {
        dialog.phoneEdit.setText("13800000002");
        dialog.sendCodeButton.performClick();
        assertTrue(waitFor(() -> "短信验证服务不可用，未发送验证码".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    static boolean waitFor(java.util.function.BooleanSupplier condition) {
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
