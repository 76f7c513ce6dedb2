/*
 * Reply bean with getters only; data nests the user, and a reply without data leaves getData null.
 */
package com.example.raccoon.dialogwidget.app.bean;

/**
 * Reply of login, bind and account-info requests: {"code":0,"msg":"...","data":{user}}. The user
 * is cached through LoginInfo.cache.
 */
public class LoginResp {
    /**
     * Primitive int, so a reply with no code key reads as 0.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String userId;
        private String userNick;
        private String userPhone;
        /**
         * Primitive long, so an absent createTime reads as 0.
         */
        private long createTime;
        /**
         * Boxed Double, so an absent key stays null rather than 0.
         */
        private Double vipCountDay;
        /** Epoch milliseconds, or absent when the account has no plan. */
        private Long vipExpiryDate;
        private String wxOpenId;
        private String wxUnionId;
        private String wxUserNick;
        private String wxHeadImgUrl;

        public String getUserId() { return userId; }

        public String getUserNick() { return userNick; }

        public String getUserPhone() { return userPhone; }

        public long getCreateTime() { return createTime; }

        /**
         * Returns the boxed value as is; unboxing a null into a double throws
         * NullPointerException.
         */
        public Double getVipCountDay() { return vipCountDay; }

        public Long getVipExpiryDate() { return vipExpiryDate; }

        public String getWxOpenId() { return wxOpenId; }

        public String getWxUnionId() { return wxUnionId; }

        public String getWxUserNick() { return wxUserNick; }

        public String getWxHeadImgUrl() { return wxHeadImgUrl; }
    }
}
