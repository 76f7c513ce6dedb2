/*
 * Refreshes the stored login record at most once a day. onHandleIntent runs on the IntentService
 * worker thread and calls fetchLoginInfo only when a LoginInfo exists and its update time is not
 * today. fetchLoginInfo makes a blocking request built by AuthRequestBuilder and parses the JSON
 * into LoginResp. On code 9 it calls LoginInfo.clear(); on code 0 it replaces every LoginInfo row
 * with one built from the response data and the token in the first Set-Cookie header. It returns
 * the parsed response, or null when the request or parsing fails. LocalBinder lets a bound caller
 * get this instance and call fetchLoginInfo directly.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.app.bean.LoginResp;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

import unnamed.ApiUrls;
import unnamed.AuthRequestBuilder;
import unnamed.Logger;

/**
 * 账号信息更新 (每天一次)
 */

public class AccountUpdateService extends IntentService {

    public static final int DEFAULT_FLAG = 0;

    public AccountUpdateService() {
        // The string names the worker thread that runs onHandleIntent.
        super("AccountUpdateService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        LoginInfo loginInfo = LoginInfo.get();
        // With no stored login there is nothing to refresh, and a record whose update time falls
        // today ends the run without a network call.
        if (loginInfo == null) return;
        if (DateUtils.isToday(loginInfo.getUpdateTime())) {
            return;
        }

        fetchLoginInfo();
    }

    // ----- 账号信息api ----- //

    public interface Callback {
    }

    /**
     * Uses the synchronous OkHttp execute(), so a caller reaching this through LocalBinder must be
     * off the main thread.
     */
    public final LoginResp fetchLoginInfo() {
        OkHttpClient client = new OkHttpClient();
        AuthRequestBuilder builder = new AuthRequestBuilder();
        Request request = builder.url(ApiUrls.newInfoUrl).build();

        Response response;
        String responseText;
        // Any failure here, including a null body, returns null and leaves the stored login
        // untouched.
        try {
            response = client.newCall(request).execute();
            responseText = response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        Logger.INSTANCE.logResponse(responseText);
        LoginResp resp = PayResultActivity.Helpers.fromJson(responseText, LoginResp.class);
        // A failed parse is reported the same way as a network failure.
        if (resp == null) {
            return null;
        }

        // Any code other than 0 or 9 is returned unchanged and nothing in storage is touched.
        if (resp.getCode() == 9) {
            // 登陆过期,删除登陆信息
            LoginInfo.clear();
            return resp;
        } else if (resp.getCode() != 0) {
            return resp;
        }

        // 更新登陆信息
        // token在header里,更新一下
        List<String> setCookieList = response.headers("Set-Cookie");
        // Without a Set-Cookie header the stored record is not rewritten, even on success.
        if (setCookieList.isEmpty()) {
            return resp;
        }
        int index = 0;
        String cookie = setCookieList.get(index);
        // Only the first Set-Cookie header is read, up to its first ';' if any. For example
        // "token=abc123; Path=/" gives "abc123".
        String token = cookie.indexOf(";") < 0 ? cookie : cookie.substring(0, cookie.indexOf(";"));
        // Only the "token=" prefix is removed, so a cookie with another name keeps its full
        // name=value text.
        token = token.replace("token=", "");
        // String concatenation turns whatever getVipExpiryDate returns into the text that
        // setVipExpiryDate stores.
        final String expiryFormat = "" + resp.getData().getVipExpiryDate();
        final LoginResp.DataBean respData = resp.getData();
        // All rows are deleted before the new one is saved, so afterwards the table holds only
        // this record, or none if save fails.
        LitePal.deleteAll(LoginInfo.class);
        LoginInfo info = new LoginInfo();
        info.setToken(token);
        info.setUserPhone(respData.getUserPhone());
        info.setUserId(respData.getUserId());
        info.setUserNick(respData.getUserNick());
        info.setVipCountDay(respData.getVipCountDay());
        info.setVipExpiryDate(expiryFormat);
        info.setCreateTime(respData.getCreateTime());
        info.setWxOpenId(respData.getWxOpenId());
        info.setWxUnionId(respData.getWxUnionId());
        info.setWxUserNick(respData.getWxUserNick());
        info.setWxHeadImgUrl(respData.getWxHeadImgUrl());
        info.save();
        return resp;
    }

    // ---- Service API ---- //

    public class LocalBinder extends Binder {
        public AccountUpdateService getService() {
            // Hands the running instance to a client bound in the same process.
            return AccountUpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
