/*
 * Profile screen at the bottom of the activity chain. Its onCreate runs after the base classes
 * have found the views and wired the plan cards, then sets up the toolbar, fills the profile from
 * the stored LoginInfo and binds AccountUpdateService. Taps on the pay, renew, phone and WeChat
 * rows arrive in onBtnClick. Toolbar menu items drive account deletion, logout and a manual
 * refresh. Every account refresh goes through an AccountUpdateTask built around the bound service,
 * so it needs accountService to have been set by the connection callback.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import cn.smssdk.SMSSDK;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.service.AccountUpdateService;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;

import org.litepal.LitePal;

import unnamed.AccountUpdateTask;
import unnamed.AliPayOrderTask;
import unnamed.AlertDialogBuilderHolder;
import unnamed.AuthRequestBuilder;
import unnamed.CallbackTask;
import unnamed.DialogHolder;
import unnamed.Logger;
import unnamed.PayOrderTask;
import unnamed.PhoneBindCallback;
import unnamed.PhoneVerifyDialog;
import unnamed.ProfileActivityClickListener;
import unnamed.StringDecoder;
import unnamed.WxBindCallback;

public class ProfileActivity extends ProfileBindPhoneActivity implements Toolbar.OnMenuItemClickListener, AccountUpdateService.Callback {

    public static final int defaultZero3 = 0 ;
    /**
     * Null until onServiceConnected runs, which is why the refresh menu item checks it before use.
     */
    public AccountUpdateService accountService;
    /**
     * Created in onCreate and passed to both bindService and unbindService, so the same instance
     * must stay here for the unbind in onDestroy to match.
     */
    public ServiceConnection serviceConnection;

    @Override
    public void onBtnClick(View v) {
        // The plan tag that PlanClickListener copies onto selectedPlanView is the argument the
        // order tasks receive.
        String selectedPlanName;
        switch (v.getId()) {
            case R.id.payWxBtn:
                selectedPlanName = selectedPlanView.getTag().toString();
                showToast("正在生成支付订单，请稍等...");
                // Both payment buttons follow the same flow: show a wait toast, then run the
                // provider's order task wrapped in a CallbackTask with the selected plan.
                new CallbackTask<>(new PayOrderTask(this)).execute(selectedPlanName);
                break;
            case R.id.payAliPayButton:
                selectedPlanName = selectedPlanView.getTag().toString();
                showToast("正在生成支付订单，请稍等...");
                new CallbackTask<>(new AliPayOrderTask(this)).execute(selectedPlanName);
                break;
            case R.id.expiryRenewButton:
                // Reverses the layout that refreshProfileInfo sets for permanent members, hiding
                // the renew button and showing the plan and expiry sections again.
                renewButton.setVisibility(View.GONE);
                planLayout.setVisibility(View.VISIBLE);
                expiryLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.phoneLayout:
                // The SMS handler is registered before the dialog exists; the messages it relays
                // act on bindDialog, which is assigned on the next line.
                SMSSDK.registerEventHandler(smsEventHandler);
                bindDialog = new PhoneVerifyDialog(this, new PhoneBindCallback(this));
                // Hides the code row and its divider so the dialog first asks only for the number,
                // and its title and confirm text are set to binding.
                bindDialog.codeRow.setVisibility(View.GONE);
                bindDialog.contentView.findViewById(R.id.rowDivider).setVisibility(View.GONE);
                bindDialog.titleView.setText("绑定手机号");
                bindDialog.confirmButton.setText("绑定");
                break;
            case R.id.wxLayout:
                WXEntryActivity.requestAuth(this, new WxBindCallback(this));
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getToolbarId() {
        return R.id.profileToolBar;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title text comes from StringDecoder rather than from a resource.
        String title = StringDecoder.decodeString(-3170414881073L);

        if (toolbar != null) {
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Tints the back arrow white and makes it close the screen.
        toolbar.getNavigationIcon().setTint(Color.WHITE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(this);
        // Needs the views found in ProfileBaseActivity.onCreate, which the super call has already
        // run.
        refreshProfileInfo();

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Logger.logger.log();
                AccountUpdateService.LocalBinder localBinder;

                localBinder = (AccountUpdateService.LocalBinder) iBinder;
                // From here accountService is non-null, which enables the refresh menu item.
                accountService = localBinder.getService();

                // Refresh the account data as soon as the service is bound
                DialogHolder dh = new DialogHolder();
                // Same pattern as the refresh menu item: the task wraps the service and this
                // activity, is set as the holder's callback, and is then started with that holder.
                AccountUpdateTask accountUpdateTask = new AccountUpdateTask(accountService, ProfileActivity.this);
                dh.callback = accountUpdateTask;
                accountUpdateTask.startTask(dh);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // accountService keeps its last value when the service disconnects.
                Logger.logger.log();

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running. The intent action string also
        // comes from StringDecoder.
        bindService(new Intent(this, AccountUpdateService.class).setAction(StringDecoder.decodeString(-3183299782961L)), serviceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_profile_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            // Tints every menu icon white; each item needs an icon, because getIcon() is
            // dereferenced directly.
            menu.getItem(i).getIcon().setTint(Color.WHITE);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.toolbar_delete_account_item:
                // This dialog only asks for confirmation; the deletion itself is left to
                // ProfileActivityClickListener on the positive button.
                new AlertDialogBuilderHolder.BaseDialog(this).setMessage("注销账户会清除用户所有数据，是不可逆转操作，请深思熟虑！")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("\uD83D\uDC80确定注销", new ProfileActivityClickListener(this)).show();
                break;
            case R.id.toolbar_exit_account_item:
                new AlertDialogBuilderHolder.BaseDialog(this).setMessage(StringDecoder.decodeString(-3269199128881L))
                        .setPositiveButton(StringDecoder.decodeString(-3303558867249L), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Logout removes every stored LoginInfo row and clears the static
                                // request token before closing. With no row left, a later
                                // refreshProfileInfo would also finish the screen.
                                LitePal.deleteAll(LoginInfo.class);
                                AuthRequestBuilder.token = null;
                                finish();
                            }
                        })
                        .setNegativeButton(StringDecoder.decodeString(-3316443769137L), null).show();
                break;
            case R.id.toolbar_refresh_account_item:

                // Before the service connects, this item does nothing.
                if (accountService != null) {
                    DialogHolder dh2 = new DialogHolder();
                    AccountUpdateTask accountUpdateTask2 = new AccountUpdateTask(accountService, this);
                    dh2.callback = accountUpdateTask2;
                    accountUpdateTask2.startTask(dh2);
                }

                break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

}
