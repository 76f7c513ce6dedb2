/*
 * Caches the signed-in user's session in LitePal. cache deletes every stored row and saves one
 * built from a login response, get reads the first row back, and clear removes all rows. The four
 * fields marked @Encrypt(algorithm = AES) are encrypted by LitePal when saved and decrypted when
 * read, while the rest are stored as plain text. getVipExpiry turns the stored expiry text into a
 * number.
 */
package com.example.raccoon.dialogwidget.widget.db;

import com.example.raccoon.dialogwidget.app.bean.LoginResp;

import org.litepal.LitePal;
import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

import unnamed.StringHelper;

public class LoginInfo extends LitePalSupport {

    @Encrypt(algorithm = AES)
    private String token;
    @Encrypt(algorithm = AES)
    private String vipExpiryDate;
    @Encrypt(algorithm = AES)
    private String wxOpenId;
    @Encrypt(algorithm = AES)
    private String wxUnionId;
    private String userId;
    private String userNick;
    private String userPhone;
    private long   id;
    private long   createTime;
    private long   updateTime;
    /**
     * Boxed Double, so it can hold null when no count is set.
     */
    private Double vipCountDay;
    private String wxUserNick;
    private String wxHeadImgUrl;

    /**
     * Only updateTime is stamped on construction. createTime is not, and cache copies it from the
     * login data.
     */
    public LoginInfo() {
        this.updateTime = StringHelper.currentTime();
    }

    public static void cache(String token, LoginResp resp) {
        // Deletion happens first, so an exception later in this method, such as one from a null
        // getData(), leaves no cached login at all.
        LitePal.deleteAll(LoginInfo.class);
        // Concatenating with "" turns any value into text, so a null expiry is stored as the
        // string "null", which getVipExpiry later reads as 0.
        String vipExpiryDate = resp.getData().getVipExpiryDate() + "";
        LoginResp.DataBean data = resp.getData();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setToken(token);
        loginInfo.setUserPhone(data.getUserPhone());
        loginInfo.setUserId(data.getUserId());
        loginInfo.setUserNick(data.getUserNick());
        loginInfo.setVipCountDay(data.getVipCountDay());
        loginInfo.setVipExpiryDate(vipExpiryDate);
        loginInfo.setCreateTime(data.getCreateTime());
        loginInfo.setWxOpenId(data.getWxOpenId());
        loginInfo.setWxUnionId(data.getWxUnionId());
        loginInfo.setWxUserNick(data.getWxUserNick());
        loginInfo.setWxHeadImgUrl(data.getWxHeadImgUrl());
        loginInfo.save();
    }

    public static void clear() {
        LitePal.deleteAll(LoginInfo.class);
    }

    public static LoginInfo get() {
        // Returns the first stored row, or null when no login is cached, so callers need a null
        // check.
        return LitePal.findFirst(LoginInfo.class);
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public Double getVipCountDay() {
        return vipCountDay;
    }

    public long getVipExpiry() {
        // Falls back to 0 when the text is null or not a whole number. For example, "12345" gives
        // 12345, while "null" or "" gives 0 after the exception is printed.
        long vipExpiryDate = 0;
        try {
            vipExpiryDate = Long.parseLong(getVipExpiryDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vipExpiryDate;
    }

    public String getVipExpiryDate() {
        return vipExpiryDate;
    }

    public String getWxHeadImgUrl() {
        return wxHeadImgUrl;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public String getWxUserNick() {
        return wxUserNick;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setVipCountDay(Double vipCountDay) {
        this.vipCountDay = vipCountDay;
    }

    public void setVipExpiryDate(String vipExpiryDate) {
        this.vipExpiryDate = vipExpiryDate;
    }

    public void setWxHeadImgUrl(String wxHeadImgUrl) {
        this.wxHeadImgUrl = wxHeadImgUrl;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = wxUnionId;
    }

    public void setWxUserNick(String wxUserNick) {
        this.wxUserNick = wxUserNick;
    }
}
