package com.example.raccoon.dialogwidget.app.activity;

import static com.example.raccoon.dialogwidget.app.activity.LoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ApiServer;
import unnamed.ApiUrls;
import unnamed.AuthRequestBuilder;
import unnamed.NickNamePage;
import unnamed.NicknameDialog;
import unnamed.PayCallback;
import unnamed.WidgetPage;

/**
 * C2: the profile screen against the server replacement, signed in behind the sign-in check (the
 * server replacement vouches for nothing and the test stores the login as LoginTask2 does).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private ProfileActivity profile;

    @Before
    public void openProfile() throws Exception {
        ApiServer.start(0);
        signIn("profile" + System.nanoTime());
        AccountUpdateService service = Robolectric.buildService(AccountUpdateService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(App.appContext, AccountUpdateService.class), service.onBind(new Intent()));
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // binding the service refreshes the account once
        assertTrue(waitFor(() -> "账号信息已更新".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Signs in on the server replacement (WeChat login) and stores the LoginInfo, as LoginTask does. */
    public static LoginResp signIn(String weChatCode) throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.wxLoginUrl + weChatCode)
                .build()).execute();
        LoginResp resp = new Gson().fromJson(response.body().string(), LoginResp.class);
        String cookie = response.header("Set-Cookie");
        LoginInfo.cache(cookie.substring("token=".length(), cookie.indexOf(';')), resp);
        return resp;
    }

    @Test
    public void nicknameChangesOnTheServer() throws Exception {
        NickNamePage page = new NickNamePage(new WidgetPage(profile, null).pageContext);
        page.onClick(page.inflateLayout().findViewById(R.id.chip));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText("新昵称");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> "昵称已修改".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("新昵称", LoginInfo.get().getUserNick());
        String info = new OkHttpClient().newCall(new AuthRequestBuilder().url(ApiUrls.newInfoUrl).build())
                .execute().body().string();
        assertEquals("新昵称", new Gson().fromJson(info, LoginResp.class).getData().getUserNick());
    }

    @Test
    public void nicknameSearchSetsTheChatPartner() {
        NicknameDialog page = new NicknameDialog(new WidgetPage(profile, null).pageContext);
        page.onClick(page.inflateLayout().findViewById(R.id.chip));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        String nick = LoginInfo.get().getUserNick();
        ((EditText) input.findViewById(R.id.et_dialog_input)).setText(nick);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null));
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertTrue(waitFor(() -> ("已设为聊天对象：" + nick).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void logoutForgetsTheLogin() {
        profile.toolbar.getMenu().performIdentifierAction(R.id.toolbar_exit_account_item, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(LoginInfo.get());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void deletedAccountIsGoneFromTheServer() throws Exception {
        profile.toolbar.getMenu().performIdentifierAction(R.id.toolbar_delete_account_item, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> LoginInfo.get() == null));
        assertTrue(profile.isFinishing());
        String info = new OkHttpClient().newCall(new AuthRequestBuilder().url(ApiUrls.newInfoUrl).build())
                .execute().body().string();
        assertEquals(9, new Gson().fromJson(info, LoginResp.class).getCode());
    }

    @Test
    public void boundPhoneIsShownMasked() {
        profile.findViewById(R.id.phoneLayout).performClick();
        profile.bindDialog.areaCodeEdit.setText("86");
        profile.bindDialog.phoneEdit.setText("13912345678");
        profile.bindDialog.codeEdit.setText("1234");
        profile.bindDialog.confirmButton.performClick();
        assertTrue(waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("139*****678", profile.phoneView.getText().toString());
    }

    @Test
    public void weChatBindShowsTheWeChatNick() {
        profile.findViewById(R.id.wxLayout).performClick();
        // WeChat's answer, as it reaches WXEntryActivity once the user has allowed the sign-in
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertTrue(waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("微信用户", profile.wxNickView.getText().toString());
    }

    @Test
    public void payAttemptsEndUnpaid() {
        profile.planCards[1].performClick();
        assertEquals("year", profile.selectedPlanView.getTag());
        profile.findViewById(R.id.payAliPayButton).performClick();
        assertTrue(waitFor(() -> "本机替身不收款：订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        profile.findViewById(R.id.payWxBtn).performClick();
        assertTrue(waitFor(() -> "订单数据异常".equals(ShadowToast.getTextOfLatestToast())));
        // behind the order check: the pay stand-in answers unpaid
        new unnamed.CallbackTask<>(new PayCallback(profile)).execute("order");
        assertTrue(waitFor(() -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, LoginInfo.get().getVipExpiry());
    }
}
