/*
 * Holds the profile views shared by the activity chain and fills them from the first stored
 * LoginInfo row. onCreate only looks up the views and wires the renew button, so
 * refreshProfileInfo must be called after it. The refresh masks the phone number, shows the WeChat
 * nick and avatar and the creation date, and picks a membership status from the time left before
 * vipExpiry.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.db.LoginInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.litepal.LitePal;

import unnamed.AppPaths;
import unnamed.BitmapCache;
import unnamed.StringHelper;

abstract public class ProfileBaseActivity extends AppBaseActivity {
    public static final int defaultZero = 0 ;
    public LinearLayout wxBindLayout;
    public LinearLayout phoneBindLayout;
    public TextView nickView;
    public TextView wxNickView;
    public TextView phoneView;
    public ImageView avatarView;
    public TextView vipStatusView;
    public TextView createTimeView;
    public AppCompatButton renewButton;
    public LinearLayout expiryLayout;
    public LinearLayout planLayout;

    public void refreshProfileInfo() {
        LoginInfo loginInfo = LitePal.findFirst(LoginInfo.class);
        // When no LoginInfo row exists, the activity finishes and nothing else is filled in.
        if(loginInfo == null) {
            finish();
            return;
        }
        String userPhone = loginInfo.getUserPhone();
        if(!TextUtils.isEmpty(userPhone)) {
            String phoneStarStr;
            // Keeps the first three characters and everything from index 8, so 13812345678 becomes
            // 138*****678.
            phoneStarStr = userPhone.substring(0, 3) + "*****" + userPhone.substring(8);
            // 隐藏部分账号内容
            phoneView.setText(phoneStarStr);
            // nickView shows the masked number first; if WeChat is bound below, the WeChat nick
            // replaces it.
            nickView.setText(phoneStarStr);
            // 取消绑定手机监听事件
            phoneBindLayout.setOnClickListener(null);
        } else {
            // 未绑定手机号
            phoneView.setText("(点击绑定)");
            // Rows that are already bound get no listener and stay inert. Unbound rows use this
            // activity as their listener, so a tap starts binding.
            phoneBindLayout.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(loginInfo.getWxOpenId())) {
            // 微信昵称
            nickView.setText(loginInfo.getUserNick());
            wxNickView.setText(loginInfo.getWxUserNick());
            wxBindLayout.setOnClickListener(null);
        } else {
            wxNickView.setText("(点击绑定)");
            wxBindLayout.setOnClickListener(this);
        }

        String headImgCode = loginInfo.getWxHeadImgUrl();
        if (!TextUtils.isEmpty(headImgCode)) {
            avatarView.setImageBitmap(BitmapCache.loadBitmap(AppPaths.headDir, headImgCode));
        }

        long l = loginInfo.getCreateTime();
        // The long is formatted as epoch milliseconds, always as yyyy/MM/dd.
        createTimeView.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(l));

        long expiry = loginInfo.getVipExpiry();
        long currentTime = StringHelper.currentTime();
        long interval = expiry - currentTime;
        String expiryStatus = "非会员";

        // Visibility is reset before the branches, so a repeat refresh after the membership
        // changes does not keep the permanent-member layout.
        expiryLayout.setVisibility(View.VISIBLE);
        planLayout.setVisibility(View.VISIBLE);
        renewButton.setVisibility(View.GONE);

        // An expiry at or before now keeps the default non-member text.
        if (expiry > currentTime) {
            if (interval <= 1000 * 60 * 60 * 24) {
                // Up to one day left is shown as hours with one decimal; for example, 5,400,000 ms
                // gives 1.5.
                float hour = interval / (1000 * 60 * 60f);
                expiryStatus = String.format(Locale.getDefault(), "%.1f小时", hour);
            } else if (interval > ((long) 1000) * 60 * 60 * 24 * 365 * 10) {
                // 永久会员
                expiryLayout.setVisibility(View.GONE);
                // More than ten years left counts as permanent. The threshold is computed in long
                // because 315,360,000,000 ms overflows int. For permanent members the expiry and
                // plan sections are hidden and the renew button is shown.
                planLayout.setVisibility(View.GONE);
                renewButton.setVisibility(View.VISIBLE);

                expiryStatus = "👑永久会员";
            } else {
                // Otherwise the expiry date is shown, with the year, in the device's date format.
                expiryStatus = DateUtils.formatDateTime(this, new Date(expiry).getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            }
        }

        vipStatusView.setText(expiryStatus);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        avatarView = findViewById(R.id.headImg);
        nickView = findViewById(R.id.username);
        phoneView = findViewById(R.id.phoneView);
        wxNickView = findViewById(R.id.wxNickView);
        vipStatusView = findViewById(R.id.vipStatusView);
        createTimeView = findViewById(R.id.createTimeView);
        phoneBindLayout = findViewById(R.id.phoneLayout);
        wxBindLayout = findViewById(R.id.wxLayout);
        renewButton = findViewById(R.id.expiryRenewButton);
        // Only the renew listener is set here; the bind row listeners are set in
        // refreshProfileInfo and the pay listeners in ProfilePayActivity.
        renewButton.setOnClickListener(this);

        expiryLayout = findViewById(R.id.expiryLayout);
        planLayout = findViewById(R.id.subscriptionLayout);
    }
}
